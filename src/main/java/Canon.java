/*
 * Moves a shot right by 2 per update. It dies past x 144, or in the box x 116..119, y 36..55,
 * where it takes 10 from bosslife. A dead shot draws as fire, offset 4 up and left.
 */
import javax.microedition.lcdui.Graphics;

class Canon{
int x;
int y;
int offY;
public boolean dead;
Canon(int xx, int yy){
  x=xx;
  y=yy;
  offY=MapCanvas.OFFY;
  dead=false;
}
public void update(){
  x+=2;
  if(x>144){
    dead=true;
    return;
  }
  if(x>=116&&x<=119&&y>=36&&y<=55){
    dead=true;
    MapCanvas.bosslife-=10;
    return;
  }
}
public void paint(Graphics g){
    int vx=MapCanvas.vx;
  if(!dead)g.drawImage(MapCanvas.image_canon, x-vx, y+offY, Graphics.LEFT|Graphics.TOP);
  else g.drawImage(MapCanvas.image_fire, x-vx-4, y+offY-4, Graphics.LEFT|Graphics.TOP);
}
}
