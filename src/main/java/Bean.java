/*
 * Moves a beam of up to size points by (dx, dy) each update, tests every point against the ship
 * and draws it as a two-pixel line shifted by the view's scroll. A hit drops level to zero or, at
 * zero, takes 10 from shiplife, and marks the beam dead.
 */
import javax.microedition.lcdui.Graphics;

class Bean{
int bx, by;
int dx, dy;
int size;
int x[];
int y[];
int count;
int offY;
public boolean dead;
Bean(int bx, int by, int dx, int dy, int size){
  this.bx=bx;
  this.by=by;
  this.dx=dx;
  this.dy=dy;
  this.size=size;

  x=new int[size];
  y=new int[size];
  x[0]=bx;
  y[0]=by;
  count=1;
  offY=MapCanvas.OFFY;
  dead=false;
}
public void update(){
  for(int i=0; i<count; i++){
    x[i]+=dx;
    y[i]+=dy;
  }
  // Until full, each step adds a fresh point at (bx, by): with size 4 and dx -1, three updates
  // leave x as bx-3, bx-2, bx-1, bx.
  if(count!=size){
    x[count]=bx;
    y[count]=by;
    count++;
  }
  else{
    // Once full, only the last point, the beam's trailing end, decides removal: behind the view,
    // above the strip or below it.
    int n=size-1;
    if(x[n]<MapCanvas.vx||y[n]<0||y[n]>MapCanvas.GameHeight){
      dead=true;
      return;
    }
  }

  for(int i=0; i<count; i++){
    if(MapCanvas.ship.checkhit(x[i], y[i])){
      if(MapCanvas.level>0)MapCanvas.level=0;
      else MapCanvas.shiplife-=10;

      MapCanvas.ship.hit=true;
      dead=true;
      return;
    }
  }
}
public void paint(Graphics g){
  if(!dead){
    int vx=MapCanvas.vx;
    int n=count-1;
    g.setColor(255);
    g.drawLine(x[0]-vx, y[0]+offY, x[n]-vx, y[n]+offY);
    g.drawLine(x[0]-vx, y[0]+offY+1, x[n]-vx, y[n]+offY+1);
  }
}
}
