/*
 * Drives a falling bomb or pickup that enters at (84, 22), sinks to a random height while drifting
 * left, and acts when its 12-pixel box meets the ship. The constructor picks kind from rndnum (0
 * bomb, 1 power, 2 health), update moves and tests it, and paint picks the image by kind.
 */
import javax.microedition.lcdui.Graphics;

class Bomb{
int kind;
int x=84;
int y=22;
int targetY;
int offY;
public boolean dead;
Bomb(){
  dead=false;
  offY=MapCanvas.OFFY;
  kind=0;
  int ii=MapCanvas.rndnum%13;
  if(ii==0)kind=1;
  if(ii==6)kind=2;
  // targetY is even and lies in 30..50; rndnum 7 gives 30+7*2=44.
  targetY=30+(MapCanvas.rndnum%11)*2;
}
public void update(){
  if(y<targetY)y+=2;
  x-=2;
  // The box is 12 wide, so x+14 being left of vx leaves it fully behind the view.
  if(x+14<MapCanvas.vx){
    dead=true;
    return;
  }
  Box rc=new Box(x, y, x+12, y+12);
  if(MapCanvas.ship.checkhit(rc)){
    dead=true;
    switch(kind){
      case 0:
        if(MapCanvas.level>0)MapCanvas.level=0;
        else MapCanvas.shiplife-=30;
        MapCanvas.ship.hit=true;
        kind=99;
        break;
      case 1:
        if(MapCanvas.level<3)MapCanvas.level++;
        break;
      case 2:
        MapCanvas.shiplife+=50;
        if(MapCanvas.shiplife>99)MapCanvas.shiplife=99;
        break;
    }
  }
}
public void paint(Graphics g){
  int vx=MapCanvas.vx;
  if(!dead){
    switch(kind){
      case 0:
        g.drawImage(MapCanvas.image_bomb, x-vx, y+offY, Graphics.LEFT|Graphics.TOP);
      break;
      case 1:
        g.drawImage(MapCanvas.image_power, x-vx, y+offY, Graphics.LEFT|Graphics.TOP);
      break;
      case 2:
        g.drawImage(MapCanvas.image_health, x-vx, y+offY, Graphics.LEFT|Graphics.TOP);
      break;
    }
  }
  else{
    if(kind==0)g.drawImage(MapCanvas.image_fire, x-vx, y+offY, Graphics.LEFT|Graphics.TOP);
  }
}
}
