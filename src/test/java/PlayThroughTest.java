/*
 * Drives one MIDlet through a whole session. The headless host starts it once, then each step
 * sends commands, key presses or taps to its canvas and checks the static game state in MapCanvas.
 * Where a background thread changes that state, the step polls for it. Steps share the MIDlet and
 * those statics, so each step relies on where the previous one left off, which is why they run in
 * name order. Drawing is checked by painting into an off-screen image and counting pixels of one
 * colour on a row.
 */
import static org.junit.Assert.*;

import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * One play-through, step by step in name order, on one MIDlet started by the host without a window.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PlayThroughTest{
/**
 * Static because JUnit builds a new instance for each test method; it is set once in startHost and
 * reused by every step.
 */
static mtype midlet;

@BeforeClass
public static void startHost(){
  Headless.main(new String[]{"--usesystemclassloader", "mtype"});
  // The bridge returns a general MIDlet, so it is cast here; step9 later expects the bridge to
  // stop returning an mtype.
  midlet=(mtype)MIDletBridge.getCurrentMIDlet();
}

/**
 * Polls every 20 ms and fails once ms milliseconds have passed. The condition is checked before
 * the deadline, so a condition that is already true returns at once, even with ms of zero.
 */
static void waitFor(String what, long ms, BooleanSupplier done) throws InterruptedException{
  long end=System.currentTimeMillis()+ms;
  while(!done.getAsBoolean()){
    assertTrue("timed out waiting for "+what, System.currentTimeMillis()<end);
    Thread.sleep(20);
  }
}

/** Paints the canvas into an image and counts the pixels of one colour on one row. */
static int countOnRow(int row, int rgb){
  Image img=Image.createImage(MapCanvas.CanvasWidth, MapCanvas.CanvasHeight);
  // Paints a fresh image each call, so the count reflects the current state rather than whatever
  // was last shown.
  mtype.mc.paint(img.getGraphics());
  int[] line=new int[MapCanvas.CanvasWidth];
  img.getRGB(line, 0, line.length, 0, row, line.length, 1);
  int n=0;
  // Masks off the alpha byte so only the 0xRRGGBB part is compared with rgb.
  for(int i=0; i<line.length; i++)if((line[i]&0xFFFFFF)==rgb)n++;
  return n;
}

@Test
public void step1_startShowsTitleScreen() throws InterruptedException{
  assertNotNull(mtype.mc);
  waitFor("title screen shown", 2000, () -> mtype.display.getCurrent()==mtype.mc);
  assertEquals(0, MapCanvas.mode);
  waitFor("title painted", 2000, () -> mtype.mc.font!=null);
  // This is the middle row of a font-high line centred on the canvas; the wait above guarantees
  // font is set before its height is read.
  int textRow=MapCanvas.CanvasHeight/2-mtype.mc.font.getHeight()/2;
  assertTrue("title text drawn", countOnRow(textRow, 0x000000)>0);
}

@Test
public void step2_firstPlayRunsIntroThenStartsRound() throws InterruptedException{
  // Play sets mode to 1 at once, but the intro advances on its own, hence the long polls on
  // Intro.seq and Intro.flag.
  midlet.commandAction(mtype.CommandPlay, mtype.mc);
  assertEquals(1, MapCanvas.mode);
  waitFor("intro stage 4", 30000, () -> Intro.seq==4);
  waitFor("intro end", 10000, () -> !Intro.flag);
  int rnd=MapCanvas.rndnum;
  // A rise in rndnum of more than two within two seconds is taken as proof that the round is
  // running.
  waitFor("game thread", 2000, () -> MapCanvas.rndnum>rnd+2);
  assertNotNull(MapCanvas.tail);
  assertNotNull(mtype.mc.bossImage);
}

@Test
public void step3_keysMoveAndFire() throws InterruptedException{
  MapCanvas mc=mtype.mc;
  // Takes snapshots so every check below is relative to the current position and shell count.
  int vx=MapCanvas.vx, vy=MapCanvas.vy, shells=MapCanvas.canonvector.size();
  // One RIGHT press moves vx by 2, and one keyRepeated LEFT moves it back by 2.
  mc.keyPressed(mc.getKeyCode(Canvas.RIGHT));mc.keyReleased(mc.getKeyCode(Canvas.RIGHT));
  assertEquals(vx+2, MapCanvas.vx);
  mc.keyRepeated(mc.getKeyCode(Canvas.LEFT));
  assertEquals(vx, MapCanvas.vx);
  mc.keyPressed(mc.getKeyCode(Canvas.FIRE));mc.keyReleased(mc.getKeyCode(Canvas.FIRE));
  assertTrue(MapCanvas.canonvector.size()>shells);
  // Held: Game.run repeats the key every 100 ms until it is released.
  mc.keyPressed(mc.getKeyCode(Canvas.UP));
  Thread.sleep(450);
  mc.keyReleased(mc.getKeyCode(Canvas.UP));
  // Holding for 450 ms must give at least three steps of 2 (vy down by 6), which leaves slack for
  // timing.
  assertTrue("held key repeats", MapCanvas.vy<=vy-6);
  // Restores vy so later steps start from the same height.
  MapCanvas.vy=vy;
}

@Test
public void step4_touchGrid(){
  MapCanvas mc=mtype.mc;
  // Taps form a 3x3 grid: an edge middle moves 2 that way, the centre fires, and corners do
  // nothing.
  int midX=MapCanvas.CanvasWidth/2, midY=MapCanvas.CanvasHeight/2;
  int right=MapCanvas.CanvasWidth-1, bottom=MapCanvas.CanvasHeight-1;
  int vx=MapCanvas.vx, vy=MapCanvas.vy, shells=MapCanvas.canonvector.size();
  mc.pointerPressed(right, midY);
  assertEquals(vx+2, MapCanvas.vx);
  mc.pointerPressed(0, midY);
  assertEquals(vx, MapCanvas.vx);
  mc.pointerPressed(midX, 0);
  assertEquals(vy-2, MapCanvas.vy);
  mc.pointerPressed(midX, bottom);
  assertEquals(vy, MapCanvas.vy);
  mc.pointerPressed(midX, midY);
  assertTrue(MapCanvas.canonvector.size()>shells);
  shells=MapCanvas.canonvector.size();
  mc.pointerPressed(0, 0);mc.pointerPressed(right, 0);mc.pointerPressed(0, bottom);mc.pointerPressed(right, bottom);
  assertEquals(vx, MapCanvas.vx);
  assertEquals(vy, MapCanvas.vy);
  // Corners must add no shell; the running round may only shrink the count.
  assertTrue(MapCanvas.canonvector.size()<=shells);
}

@Test
public void step5_roundSpawnsHitsAndShoots() throws InterruptedException{
  // 40 is the height at which a shell reaches the boss (see RulesTest).
  MapCanvas.vy=40;
  mtype.mc.keyPressed(mtype.mc.getKeyCode(Canvas.FIRE));mtype.mc.keyReleased(mtype.mc.getKeyCode(Canvas.FIRE));
  int frame=MapCanvas.tail.frame;
  waitFor("bombs", 3000, () -> MapCanvas.bombvector.size()>0);
  waitFor("beams", 3000, () -> MapCanvas.beanvector.size()>0);
  waitFor("tail swings", 1000, () -> MapCanvas.tail.frame!=frame);
  // Lives start at 999 and 99, the values step7 checks after a reset, so any drop means a hit.
  waitFor("shell hits the boss", 5000, () -> MapCanvas.bosslife<999);
  waitFor("ship hit", 20000, () -> MapCanvas.shiplife<99);
}

@Test
public void step6_roundEndsWithBannerAndIgnoresKeys() throws InterruptedException{
  // Up to a minute is allowed for the round to end.
  waitFor("Game Over", 60000, () -> MapCanvas.still);
  assertTrue(MapCanvas.shiplife<=0);
  MapCanvas mc=mtype.mc;
  int vx=MapCanvas.vx;
  mc.keyPressed(mc.getKeyCode(Canvas.RIGHT));mc.keyReleased(mc.getKeyCode(Canvas.RIGHT));
  assertEquals(vx, MapCanvas.vx);
  // The banner is a grey box; " Game Over " is wider than " You Win ".
  int h=mc.font.getHeight();
  // OFFY plus half the gap between canvas and font height gives the banner text row.
  int row=MapCanvas.OFFY+(MapCanvas.CanvasHeight-h)/2;
  int over=countOnRow(row, 0x808080);
  // For example, if stringWidth(" Game Over ") were 60, exactly 59 grey pixels are expected on
  // that row.
  assertEquals(mc.font.stringWidth(" Game Over ")-1, over);
  // With the boss at 0 and the ship alive, the next paint shows the win banner instead, which
  // covers that branch without playing to a win.
  MapCanvas.bosslife=0;MapCanvas.shiplife=1;
  assertEquals(mc.font.stringWidth(" You Win ")-1, countOnRow(row, 0x808080));
}

@Test
public void step7_playAgainResetsAndPlays() throws InterruptedException{
  Thread.sleep(1000);
  midlet.commandAction(mtype.CommandPlay, mtype.mc);
  // Play resets both lives immediately, before the round moves again.
  assertEquals(99, MapCanvas.shiplife);
  assertEquals(999, MapCanvas.bosslife);
  int rnd=MapCanvas.rndnum;
  waitFor("round moves again", 2000, () -> MapCanvas.rndnum>rnd+2);
}

@Test
public void step8_pauseHoldsAndResumeGoesOn() throws InterruptedException{
  midlet.pauseApp();
  Thread.sleep(1000);
  int rnd=MapCanvas.rndnum;
  Thread.sleep(300);
  // After a second to settle, rndnum must not change at all over 300 ms while paused.
  assertEquals(rnd, MapCanvas.rndnum);
  MapCanvas mc=mtype.mc;
  midlet.startApp();
  // Resuming must keep the same canvas instance.
  assertSame(mc, mtype.mc);
  waitFor("round resumes", 2000, () -> MapCanvas.rndnum>rnd+2);
}

@Test
public void step9_exitEndsTheMIDlet(){
  midlet.commandAction(mtype.CommandExit, mtype.mc);
  // After Exit the bridge no longer returns this MIDlet.
  assertFalse(MIDletBridge.getCurrentMIDlet() instanceof mtype);
}
}
