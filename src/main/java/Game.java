/**
 * Game loop thread: each tick sleeps speed ms, advances a clock, repeats a held key, spawns bombs
 * and beams on clock multiples, updates the ship and every canon, beam and bomb, then repaints
 * synchronously. All shared state is MapCanvas statics.
 */
class Game extends Thread{
static public int speed=50;
public void sleep(int a){
  try{Thread.sleep(a);}catch(Exception ee){}
}
public void run(){
  int clock=0;
  while(true){
    // While still is set, the loop spins without sleeping, so neither clock nor rndnum advances.
    if(MapCanvas.still){
      continue;
    }

    sleep(speed);

    clock+=speed;
    int rnd=MapCanvas.rndnum++;
    int vy=MapCanvas.vy;

    // A held key repeats every 100 ms of clock time; with speed 50 that is every second tick.
    if(MapCanvas.repeatekc!=0){
      MapCanvas.repeatekclife+=speed;
      if(MapCanvas.repeatekclife>=100){
        MapCanvas.repeatekclife-=100;
        mtype.mc.keyProc(MapCanvas.repeatekc);
      }
    }

    // clock grows by speed, so with speed 50 bombs come every 16 ticks and beams every 8.
    if(clock%800==0){
      MapCanvas.bombvector.addElement(new Bomb());
    }
    if(clock%400==0){
      int DX=-1;
      int DY=1;
      int SIZE=4;
      MapCanvas.rndnum++;
      // rnd%5 of 1 spawns nothing; otherwise DY becomes -1, 0 or 1 by comparing vy with that
      // spawn's thresholds.
      switch(rnd%5){
        case 0:
          if(vy<36)DY=-DY;
          else if(vy<56)DY=0;
          MapCanvas.beanvector.addElement(new Bean(109, 46, DX, DY, SIZE));
        break;
        case 2:
          if(vy<20)DY=0;
          MapCanvas.beanvector.addElement(new Bean(78, 7, DX, DY, SIZE));
        break;
        case 3:
          if(vy<30)DY=-DY;
          else if(vy<50)DY=0;
          MapCanvas.beanvector.addElement(new Bean(101, 36, DX, DY, SIZE));
        break;
        case 4:
          if(vy<40)DY=-DY;
          else if(vy<70)DY=0;
          MapCanvas.beanvector.addElement(new Bean(102, 56, DX, DY, SIZE));
        break;
      }
    }
    MapCanvas.ship.update();
    // Each walk holds its list, so paint and Play, which remove elements on the event thread, wait
    // for it to end.
    synchronized(MapCanvas.canonvector){for(int i=0; i<MapCanvas.canonvector.size(); i++){
      ((Canon)MapCanvas.canonvector.elementAt(i)).update();
    }}
    synchronized(MapCanvas.beanvector){for(int i=0; i<MapCanvas.beanvector.size(); i++){
      ((Bean)MapCanvas.beanvector.elementAt(i)).update();
    }}
    synchronized(MapCanvas.bombvector){for(int i=0; i<MapCanvas.bombvector.size(); i++){
      ((Bomb)MapCanvas.bombvector.elementAt(i)).update();
    }}
    if(clock%100==0)MapCanvas.tail.update();

    mtype.mc.repaint();
    mtype.mc.serviceRepaints();
  }
}
}
