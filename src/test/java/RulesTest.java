/*
 * Checks single game rules by calling update and key handling directly on game objects while no
 * round runs, so nothing else changes the static MapCanvas state between calls. freshRound resets
 * power level, view position, both lives and the shell list before each test, since all of these
 * are static and shared between tests. bombOnShip and press each set up one bomb or one key action
 * and run it once.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.app.Headless;

/**
 * The game's rules, on a started MIDlet whose round never begins, so no Game thread runs.
 */
public class RulesTest{
@BeforeClass
public static void startHost(){
  Headless.main(new String[]{"--usesystemclassloader", "mtype"});
}

@Before
public void freshRound(){
  MapCanvas.level=0;
  MapCanvas.vx=0;
  // 40 is the height at which a shell reaches the boss, as checked in
  // shellsHitTheBossOnlyAtItsHeight.
  MapCanvas.vy=40;
  MapCanvas.shiplife=99;
  MapCanvas.bosslife=999;
  MapCanvas.canonvector.removeAllElements();
}

@Test
public void boxIntersect(){
  Box box=new Box(10, 10, 0, 0);
  // The cases show that edges count as inclusive: a box at 10 touches, one at 11 does not. The
  // crossing cases have no corner of either box inside the other, and both argument orders must
  // agree.
  assertTrue(box.intersect(new Box(5, 5, 20, 20)));
  assertTrue("touching edges", box.intersect(new Box(10, 0, 20, 10)));
  assertTrue("crossing, no corner inside", box.intersect(new Box(-5, 4, 15, 6)));
  assertTrue("crossing the other way", new Box(-5, 4, 15, 6).intersect(box));
  assertFalse(box.intersect(new Box(11, 0, 20, 10)));
}

/** A bomb of the kind rndnum picks, dropped onto a ship sitting where it lands after one update. */
static void bombOnShip(int rndnum){
  // Set before the bomb is created so that it picks this kind.
  MapCanvas.rndnum=rndnum;
  MapCanvas.ship=new Ship(80, 30);
  Bomb bomb=new Bomb();
  bomb.update();
  assertTrue(bomb.dead);
}

@Test
public void bombKinds(){
  // Kind 1 costs 30 life (99 to 69); a ship with power 2 loses its power instead and keeps its
  // life.
  bombOnShip(1);
  assertEquals(69, MapCanvas.shiplife);
  assertTrue(MapCanvas.ship.hit);
  MapCanvas.level=2;
  bombOnShip(1);
  assertEquals("a powered ship loses its power first", 0, MapCanvas.level);
  assertEquals(69, MapCanvas.shiplife);

  // Kind 13 raises the level from 0 to 1, and kind 0 leaves level 3 as it is.
  bombOnShip(13);
  assertEquals(1, MapCanvas.level);
  MapCanvas.level=3;
  bombOnShip(0);
  assertEquals(3, MapCanvas.level);

  MapCanvas.shiplife=40;
  // Kind 6 heals 50 (40 to 90); kind 19 would go past 99 but stops there.
  bombOnShip(6);
  assertEquals(90, MapCanvas.shiplife);
  bombOnShip(19);
  assertEquals("health is capped", 99, MapCanvas.shiplife);

  MapCanvas.ship=new Ship(0, 30);
  // With the view at vx 100 the bomb dies off screen and never reaches the ship at x 0.
  MapCanvas.vx=100;
  Bomb gone=new Bomb();
  gone.update();
  assertTrue("off screen", gone.dead);
  assertEquals(99, MapCanvas.shiplife);
}

@Test
public void beamHits(){
  MapCanvas.ship=new Ship(60, 40);
  MapCanvas.level=1;
  // Moving by -1 from x 70, the beam hits the ship at (60,40) in one update. The first hit strips
  // power 1 and leaves life alone; the second costs 10 (99 to 89).
  Bean bean=new Bean(70, 40, -1, 0, 4);
  bean.update();
  assertTrue(bean.dead);
  assertEquals(0, MapCanvas.level);
  assertEquals(99, MapCanvas.shiplife);
  new Bean(70, 40, -1, 0, 4).update();
  assertEquals(89, MapCanvas.shiplife);

  MapCanvas.ship=new Ship(0, 0);
  // Moving down 2 per update from y 84, the beam survives two updates and is gone after the third,
  // without any damage.
  Bean away=new Bean(70, 84, 0, 2, 2);
  away.update();
  away.update();
  assertFalse(away.dead);
  away.update();
  assertTrue("leaves the strip", away.dead);
  assertEquals(89, MapCanvas.shiplife);
}

@Test
public void tailHitsOncePerSwing(){
  Tail tail=new Tail();
  MapCanvas.ship=new Ship(90, 71);
  tail.update();
  assertEquals(1, tail.frame);
  // One swing deals 20 in total (99 to 79), however many segments overlap the ship.
  assertEquals("eight segments inside, one hit", 79, MapCanvas.shiplife);
  MapCanvas.level=2;
  tail.update();
  // The next swing strips power 2 instead of life.
  assertEquals(0, MapCanvas.level);
  assertEquals(79, MapCanvas.shiplife);
  MapCanvas.ship=new Ship(0, 0);
  tail.update();
  assertEquals(79, MapCanvas.shiplife);
}

@Test
public void shellsHitTheBossOnlyAtItsHeight(){
  // A shell at height 40 costs the boss 10 (999 to 989). At height 30 it passes and stays alive,
  // and at x 143 it dies without doing damage.
  Canon hit=new Canon(114, 40);
  hit.update();
  assertTrue(hit.dead);
  assertEquals(989, MapCanvas.bosslife);
  Canon high=new Canon(114, 30);
  high.update();
  assertFalse(high.dead);
  Canon far=new Canon(143, 40);
  far.update();
  assertTrue(far.dead);
  assertEquals(989, MapCanvas.bosslife);
}

static void press(int action){
  MapCanvas mc=mtype.mc;
  // Calls keyProc directly, skipping the press and repeat handling.
  mc.keyProc(mc.getKeyCode(action));
}

@Test
public void keyProcKeepsTheShipInBounds(){
  int maxX=MapCanvas.GameWidth-MapCanvas.CanvasWidth;
  MapCanvas.vx=maxX-1;MapCanvas.vy=MapCanvas.GameHeight-1;
  // A step of 2 from maxX-1 or GameHeight-1 would leave the range, so nothing moves. From 1 the
  // same holds toward 0, while from 2 the ship reaches 0 exactly.
  press(Canvas.RIGHT);press(Canvas.DOWN);
  assertEquals(maxX-1, MapCanvas.vx);
  assertEquals(MapCanvas.GameHeight-1, MapCanvas.vy);
  MapCanvas.vx=1;MapCanvas.vy=1;
  press(Canvas.LEFT);press(Canvas.UP);
  assertEquals(1, MapCanvas.vx);
  assertEquals(1, MapCanvas.vy);
  MapCanvas.vx=2;MapCanvas.vy=2;
  press(Canvas.LEFT);press(Canvas.UP);
  assertEquals(0, MapCanvas.vx);
  assertEquals(0, MapCanvas.vy);
}

@Test
public void fireShootsByPowerLevel(){
  // Shells fired for levels 0 to 4; level 4 fires none.
  int[] shots={1, 1, 2, 3, 0};
  for(int level=0; level<shots.length; level++){
    MapCanvas.canonvector.removeAllElements();
    MapCanvas.level=level;
    press(Canvas.FIRE);
    assertEquals("level "+level, shots[level], MapCanvas.canonvector.size());
  }
}
}
