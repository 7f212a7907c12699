/*
 * Animates a chain of eight tail sprites that sweeps back and forth through twelve stored poses
 * and punishes the ship when any segment point touches its box. update steps the pose and checks
 * for collisions; paint draws the same pose shifted by the current scroll.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class Tail{
int frame,direction;
int shiftx,offsety;
Image image;
/**
 * The row is the pose frame, 0 to 11, and the column is the segment; x is in world pixels and y is
 * within the play strip.
 */
int x[][]={
{94, 86, 78, 70, 62, 54, 46, 38},
{94, 86, 78, 70, 64, 58, 52, 46},
{94, 86, 78, 72, 66, 60, 54, 48},
{94, 86, 80, 74, 68, 62, 56, 50},
{94, 88, 82, 76, 70, 64, 58, 52},
{96, 90, 84, 78, 72, 66, 60, 54},
{96, 90, 84, 78, 74, 70, 66, 62},
{96, 90, 84, 80, 76, 72, 68, 64},
{96, 90, 86, 82, 78, 74, 70, 66},
{96, 92, 88, 84, 80, 76, 72, 68},
{96, 92, 88, 84, 80, 76, 72, 68},
{96, 92, 88, 84, 80, 76, 72, 68}
};
int y[][]={
{71, 71, 71, 71, 71, 71, 71, 71},
{71, 71, 71, 71, 69, 67, 65, 63},
{71, 71, 71, 69, 67, 65, 63, 61},
{71, 71, 69, 67, 65, 63, 61, 59},
{71, 69, 67, 65, 63, 61, 59, 57},
{69, 67, 65, 63, 61, 59, 57, 55},
{67, 65, 63, 61, 57, 53, 49, 45},
{67, 65, 63, 59, 55, 51, 47, 43},
{67, 65, 61, 57, 53, 49, 45, 41},
{67, 63, 59, 55, 51, 47, 43, 39},
{67, 63, 59, 55, 51, 47, 41, 37},
{67, 63, 59, 55, 51, 47, 41, 35}
};

Tail(){
frame=0;direction=0;
// OFFY is copied only once, so the Tail must be built after init.
offsety=MapCanvas.OFFY;
image=MapCanvas.image_tail;
}

public void update(){
// frame runs 0 to 11 and back; at each end one call only flips direction, so poses 0 and 11 each
// last two updates.
if(direction==0){
if(frame<11)frame++;
else direction=1;
}
else{
if(frame>0)frame--;
else direction=0;
}
// Only the first touching segment counts: it drops a powered-up ship to level 0 or otherwise costs
// 20 life, then returns.
for(int i=0;i<8;i++)
if(MapCanvas.ship.checkhit(x[frame][i],y[frame][i])){
if(MapCanvas.level>0)MapCanvas.level=0;
else MapCanvas.shiplife-=20;
MapCanvas.ship.hit=true;
return;
}
}

public void paint(Graphics g){
shiftx=MapCanvas.vx;
for(int i=0;i<8;i++)
g.drawImage(image,x[frame][i]-shiftx,y[frame][i]+offsety,Graphics.TOP|Graphics.LEFT);
}

}
