/*
 * Starts the game as a MIDlet: the first startApp builds the canvas, attaches Play and Exit and
 * shows it, while later calls reuse the canvas and clear still. The first Play launches the intro
 * and leaves title mode; each later Play resets the shared game state.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

public class mtype extends MIDlet implements CommandListener{
public static Display display;
public static MapCanvas mc;
public static Command CommandPlay;
public static Command CommandExit;
public void startApp(){
if(mc!=null){
// Resuming after pauseApp re-enables input on the existing canvas.
mc.still=false;display.setCurrent(mc);return;}
CommandPlay=new Command("Play",Command.SCREEN,1);
CommandExit=new Command("Exit",Command.SCREEN,2);
mc=new MapCanvas();
mc.addCommand(CommandPlay);
mc.addCommand(CommandExit);
mc.setCommandListener(this);
// init reads the canvas size, so it runs after the canvas has been created.
mc.init();
display=Display.getDisplay(this);
display.setCurrent(mc);
}

public void sleep(int p){try{Thread.sleep(p);}catch(Exception e){}}

public void commandAction(Command comm,Displayable display){
if(comm==CommandExit)notifyDestroyed();
else if(comm==CommandPlay){
if(mc.mode==0){
new Intro().start();
mc.mode=1;
}
else{
    // Clears all shots and objects and restores the starting level, position and both lives; these
    // canvas fields are static, so the reset applies to every class that reads them.
    mc.beanvector.removeAllElements();
    mc.bombvector.removeAllElements();
    mc.canonvector.removeAllElements();
    mc.level=0;
    mc.vx=0;mc.vy=40;
    mc.bosslife=999;mc.shiplife=99;
    mc.still=false;
mc.repaint();
}
}
}

/**
 * Setting still blocks keyProc until startApp or Play clears it.
 */
public void pauseApp(){mc.still=true;}
public void destroyApp(boolean unConditional){}


}
