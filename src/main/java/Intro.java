/*
 * Runs the timed intro on its own thread, stepping the static seq through phases 1 to 4. It
 * advances count or count2 and forces a repaint each frame, and sets flag false at the end.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class Intro extends Thread{
public static int seq;
public static boolean flag;
public static int count;
public static int count2;
Intro(){
  seq=1;
  flag=true;
  count=0;
  count2=0;
}
public void sleep(int a){
  try{Thread.sleep(a);}catch(Exception ee){}
}
public void run(){
  int INTROW=276;
  int INTROH=86;

  flag=true;
  seq=1;

  count=0;
  // Breaks when count reaches 40, so 39 sleeps of 50 ms, about 2 s.
  while(true){
    count++;
    if(count>=40)break;
    sleep(50);
    mtype.mc.repaint();
    mtype.mc.serviceRepaints();
  }
  mtype.mc.repaint();
  mtype.mc.serviceRepaints();

  Image img1=null;
  mtype.mc.introImage=null;
  try{
    img1=Image.createImage("/intro2.png");
    // Copied into a mutable image of fixed size; on failure introImage stays null and is only printed.
    mtype.mc.introImage=Image.createImage(INTROW, INTROH);
    Graphics g2=mtype.mc.introImage.getGraphics();
    g2.drawImage(img1, 0, 0, Graphics.TOP|Graphics.LEFT);
    img1=null;
  }
  catch(Exception e){System.out.println(e);}

  seq=2;
  count=0;
  // With a 128-wide canvas, (276-128)/2 is 74, giving 73 frames; a canvas at least 276 wide ends
  // at once.
  int targetcount=(INTROW-MapCanvas.CanvasWidth)/2;
  while(true){
    count++;
    if(count>=targetcount)break;
    sleep(100);
    mtype.mc.repaint();
    mtype.mc.serviceRepaints();
  }
  mtype.mc.repaint();
  mtype.mc.serviceRepaints();

  seq=3;
  count2=0;
  // With a 128-wide canvas, 128/4+2 is 34 passes, 33 of them sleeping.
  targetcount=MapCanvas.CanvasWidth/4+2;
  while(true){
    count2++;
    if(count2>=targetcount)break;
    sleep(100);
    mtype.mc.repaint();
    mtype.mc.serviceRepaints();
  }
  mtype.mc.repaint();
  mtype.mc.serviceRepaints();

  seq=4;
  count=0;
  while(true){
    count++;
    if(count>=6)break;
    sleep(500);
    mtype.mc.repaint();
    mtype.mc.serviceRepaints();
  }
  sleep(1000);
  mtype.mc.repaint();
  mtype.mc.serviceRepaints();

  flag=false;

  mtype.mc.repaint();
  mtype.mc.serviceRepaints();
}
}
