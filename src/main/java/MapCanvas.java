/*
 * Draws and drives a side-scrolling shooter on one canvas whose static fields the other game
 * objects read and write. init sizes the screen, centres the 86-pixel-tall play strip vertically
 * and cuts every sprite out of one sheet. paint then draws the intro sequence while Intro.flag is
 * set, the title text in mode 0, or the game frame. The first game frame frees the intro images,
 * builds the Tail, loads the boss picture and starts Game, so init must run before any paint. Keys
 * and pointer taps all go through keyProc, which moves the view, fires shots and repaints until
 * still is set.
 */
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class MapCanvas extends Canvas{
/**
 * 0 shows the title text; the Play command sets it to 1.
 */
public static int mode=0;
public static int CanvasWidth,CanvasHeight,GameWidth,GameHeight;
public static Graphics G=null;
public static Image offimage=null;
public static Graphics offscreen=null;
/**
 * When true, keyProc ignores all input; it is set when either life reaches zero and by pauseApp.
 */
public static volatile boolean still;
/**
 * Top of the play strip in canvas pixels; every game y coordinate is drawn offset by this.
 */
public static int OFFY; 
public static int level;
/**
 * vx is the horizontal scroll offset and vy the ship's vertical centre within the strip.
 */
public static int vx,vy;
public static int rndnum;
public static int bosslife,shiplife;

public static Ship ship;
public static Tail tail;
public static Vector beanvector=new Vector(1);
public static Vector bombvector=new Vector(1);
public static Vector canonvector=new Vector(1);
/**
 * Indexes 0 to 3 follow level; slot 4 is a separate sprite used by the intro.
 */
public static Image[] image_ship=new Image[4+1];
public static Image image_fire;
public static Image image_tail;
public static Image image_bomb;
public static Image image_power;
public static Image image_health;
public static Image image_canon;
public static Image image_danger1;
public static Image image_danger2;
Font font=null;
String title="M-Type 1.0a";
String company="JShape Software";
String copyright="2001 (C)";
Image introImage;
Image bossImage;
/**
 * Screen thirds that pointerPressed uses to turn a tap into a direction or fire.
 */
public int  CanvasPointerX1,CanvasPointerX2,CanvasPointerY1,CanvasPointerY2;
public static int repeatekc=0;
public static int repeatekclife=0;
public void init(){
mode=0;
CanvasWidth=getWidth();
CanvasHeight=getHeight();
// Example: a 120-pixel-wide canvas gives X1 40 and X2 80, so taps with x from 40 to 80 fall in the
// middle column.
CanvasPointerX1=CanvasWidth/3;
CanvasPointerX2=CanvasWidth-CanvasPointerX1;
CanvasPointerY1=CanvasHeight/3;
CanvasPointerY2=CanvasHeight-CanvasPointerY1;
offimage=Image.createImage(CanvasWidth,CanvasHeight);
offscreen=offimage.getGraphics();
GameWidth=300;
GameHeight=86;
still=false;
// Example: a height of 208 gives (208-86)/2 = 61; screens shorter than 86 pixels clamp to 0 and
// lose the lower part of the strip.
OFFY=(CanvasHeight-GameHeight)/2;
if(OFFY<0)OFFY=0;
level=0;
vx=0;
vy=40;
ship=new Ship(vx,vy);
rndnum=0;
bosslife=999;
shiplife=99;
try{
introImage=Image.createImage("/intro.png");
Image tmp=Image.createImage("/mtype.png");
// Each sprite is a new image of its own size with the sheet drawn at the negated offset of its
// region, so only that region lands inside it; here that is rows 0 to 9 of the left 24 columns.
image_ship[0]=Image.createImage(24,10);image_ship[0].getGraphics().drawImage(tmp,0,0,Graphics.TOP|Graphics.LEFT);
image_ship[1]=Image.createImage(38,12);image_ship[1].getGraphics().drawImage(tmp,0,-1*11,Graphics.TOP|Graphics.LEFT);
image_ship[2]=Image.createImage(42,15);image_ship[2].getGraphics().drawImage(tmp,0,-1*24,Graphics.TOP|Graphics.LEFT);
image_ship[3]=Image.createImage(42,19);image_ship[3].getGraphics().drawImage(tmp,0,-1*40,Graphics.TOP|Graphics.LEFT);
image_ship[4]=Image.createImage(24,10);image_ship[4].getGraphics().drawImage(tmp,-1*40,0,Graphics.TOP|Graphics.LEFT);
image_fire=Image.createImage(16,16);image_fire.getGraphics().drawImage(tmp,-1*66,0,Graphics.TOP|Graphics.LEFT);
image_tail=Image.createImage(8,8);image_tail.getGraphics().drawImage(tmp,-1*40,-13,Graphics.TOP|Graphics.LEFT);
image_bomb=Image.createImage(12,12);image_bomb.getGraphics().drawImage(tmp,-1*50,-13,Graphics.TOP|Graphics.LEFT);
image_power=Image.createImage(12,12);image_power.getGraphics().drawImage(tmp,-1*50,-26,Graphics.TOP|Graphics.LEFT);
image_health=Image.createImage(12,12);image_health.getGraphics().drawImage(tmp,-1*50,-39,Graphics.TOP|Graphics.LEFT);
image_canon=Image.createImage(16,4);image_canon.getGraphics().drawImage(tmp,-1*50,-52,Graphics.TOP|Graphics.LEFT);
image_danger1=Image.createImage(16,16);image_danger1.getGraphics().drawImage(tmp,-1*66,-17,Graphics.TOP|Graphics.LEFT);
image_danger2=Image.createImage(16,16);image_danger2.getGraphics().drawImage(tmp,-1*66,-34,Graphics.TOP|Graphics.LEFT);
// The sheet reference is dropped once all pieces are copied; if loading fails the exception is
// only printed and the sprites stay null.
tmp=null;
}catch(Exception e){System.out.println(e);}
}


public void paint(Graphics g){ // Handles Scrolling,Display...
// The font comes from the first Graphics that paint receives; the title and end banners measure
// with it.
if(G==null){G=g;font=g.getFont();}
if(Intro.flag){
offscreen.setColor(0x00FFFFFF);
offscreen.fillRect(0,0,CanvasWidth,CanvasHeight);
if(Intro.seq==1){int tmpi,tmpj;

tmpi=(CanvasWidth-90)/2;
// The intro picture rises 2 pixels per count and reaches y 0 at count 35 (35*2-70); it shows
// through a 120-pixel band starting at y 60.
tmpj=Intro.count*2;tmpj-=70;

offscreen.setClip(0,60,CanvasWidth,120);

offscreen.drawImage(introImage,tmpi,-1*tmpj,Graphics.TOP|Graphics.LEFT);
// The round light flashes red and yellow every 2 counts up to count 38, then turns green.
if(Intro.count<=38){if(Intro.count%4<2){offscreen.setColor(0x00FF0000);}else{offscreen.setColor(0x00FFFF00);}}
else        offscreen.setColor(0x0000FF00);
offscreen.drawImage(image_danger1,30,80,Graphics.TOP|Graphics.LEFT);
offscreen.drawImage(image_danger2,CanvasWidth-30-16,80,Graphics.TOP|Graphics.LEFT);
offscreen.fillRoundRect(98,72,8,8,8,8);
}
if(Intro.seq==2){int tmpi,tmpj;

tmpi=Intro.count*2;
tmpj=(CanvasHeight-GameHeight)/2;           
offscreen.setClip(0,0,CanvasWidth,CanvasHeight);

offscreen.drawImage(introImage,-1*tmpi,tmpj,Graphics.TOP|Graphics.LEFT);
offscreen.drawImage(image_ship[4],0,tmpj+GameHeight/2,Graphics.VCENTER|Graphics.LEFT);

// At these five counts a fire sprite is stamped into introImage itself, so the marks stay in every
// later frame.
if(tmpi==4 || tmpi==12 || tmpi==20 || tmpi==28 || tmpi==36){
Graphics tg=introImage.getGraphics();
switch(tmpi){
case 4:tg.drawImage(image_fire,81+44,24-6,Graphics.VCENTER|Graphics.HCENTER);break;
case 12:tg.drawImage(image_fire,80+66,53+14,Graphics.VCENTER|Graphics.HCENTER);break;
case 20:tg.drawImage(image_fire,29+128,38-14,Graphics.VCENTER|Graphics.HCENTER);break;
case 28:tg.drawImage(image_fire,76+120,30-10,Graphics.VCENTER|Graphics.HCENTER);break;
case 36:tg.drawImage(image_fire,74+138,52+14,Graphics.VCENTER|Graphics.HCENTER);break;
}
tg=null;
}

}
if(Intro.seq==3){
int tmpi,tmpj;tmpi=Intro.count*2;
tmpj=(CanvasHeight-GameHeight)/2;           
offscreen.drawImage(introImage,-1*tmpi,tmpj,Graphics.TOP|Graphics.LEFT);

// The intro ship moves right 4 pixels per count2 while the picture keeps scrolling left 2 pixels
// per count.
tmpj=Intro.count2;tmpj=tmpj*4;
offscreen.drawImage(image_ship[4],tmpj,(CanvasHeight-GameHeight)/2+GameHeight/2,Graphics.VCENTER|Graphics.LEFT);
}
if(Intro.seq==4){
// Counts 1 to 5 fade from black to white; any other count keeps the white set at the top of this
// branch.
switch(Intro.count){
case 1:offscreen.setColor(0);break;
case 2:offscreen.setColor(0x00404040);break;
case 3:offscreen.setColor(0x00808080);break;
case 4:offscreen.setColor(0x00C0C0C0);break;
case 5:offscreen.setColor(0x00FFFFFF);break;
case 6:offscreen.setColor(0x00FFFFFF);break;
}
offscreen.fillRect(0,0,CanvasWidth,CanvasHeight);

offscreen.setColor(0x00FF0000);offscreen.drawString("Warning",CanvasWidth/2,CanvasHeight/2,Graphics.BOTTOM|Graphics.HCENTER);
// Drawn twice, one pixel apart, to fake bold text; the end banner does the same.
offscreen.drawString("Warning",CanvasWidth/2+1,CanvasHeight/2,Graphics.BOTTOM|Graphics.HCENTER);
}
g.drawImage(offimage,0,0,Graphics.TOP|Graphics.LEFT);
return ;
}
if(mode==0){
g.setColor(0x00FFFFFF);
g.fillRect(0,0,CanvasWidth,CanvasHeight);
g.setColor(0x00000000);
int x,y;
x=CanvasWidth/2;y=CanvasHeight/2;y=y-(font.getHeight());g.drawString(title,x,y,Graphics.BOTTOM|Graphics.HCENTER);
y=y+(font.getHeight()+2);g.drawString(company,x,y,Graphics.BOTTOM|Graphics.HCENTER);
y=y+(font.getHeight()+2);g.drawString(copyright,x,y,Graphics.BOTTOM|Graphics.HCENTER);
return;
}
// introImage is non-null only on the first game frame, so this setup runs once: the intro pictures
// are released, Tail is built now that OFFY and image_tail are set, and Game starts.
if(introImage!=null){introImage=null;image_danger1=null;image_danger2=null;
tail=new Tail();
try{ //Boss image load
bossImage=Image.createImage("/boss.png");
}catch(Exception e){System.out.println(e);}
new Game().start();
}
// Black fills the whole canvas and white fills the play strip; the clip then keeps all game
// drawing inside the strip.
offscreen.setClip(0,0,CanvasWidth,CanvasHeight);
offscreen.setColor(0);
offscreen.fillRect(0,0,CanvasWidth,CanvasHeight);
offscreen.setColor(0xFFFFFF);
offscreen.fillRect(0,OFFY,CanvasWidth,GameHeight);
offscreen.setClip(0,OFFY,CanvasWidth,GameHeight);
// The boss picture scrolls with vx from x 80, while the ship stays at the left edge and moves only
// vertically.
offscreen.drawImage(bossImage,80-vx,OFFY,Graphics.TOP|Graphics.LEFT);
offscreen.drawImage(image_ship[level],0,vy+OFFY,Graphics.VCENTER|Graphics.LEFT);
// Lists are walked from the end so removeElementAt never shifts an unvisited element into the
// current index; each object is still painted on the frame it is removed.
for(int i=canonvector.size()-1;i>=0;i--){
Canon mb=(Canon)canonvector.elementAt(i);
mb.paint(offscreen);
if(mb.dead==true){ //kill?
canonvector.removeElementAt(i);
}
}
for(int i=beanvector.size()-1;i>=0;i--){
Bean mb=(Bean)beanvector.elementAt(i);
mb.paint(offscreen);
if(mb.dead==true){ //kill?
beanvector.removeElementAt(i);
}
}
for(int i=bombvector.size()-1;i>=0;i--){
Bomb mb=(Bomb)bombvector.elementAt(i);
mb.paint(offscreen);
if(mb.dead==true){ //kill?
bombvector.removeElementAt(i);
}
}
tail.paint(offscreen);
if(ship.hit){ //my ship hit?
offscreen.drawImage(image_fire,0+4,vy+OFFY,Graphics.VCENTER|Graphics.LEFT);
}
// Boss life is shown in red at the strip's top left and ship life in blue at its bottom left.
offscreen.setColor(0x00FF0000);offscreen.drawString(""+bosslife,1,OFFY+1,Graphics.TOP|Graphics.LEFT);
offscreen.setColor(0x000000FF);offscreen.drawString(""+shiplife,1,OFFY+GameHeight-1,Graphics.BOTTOM|Graphics.LEFT);
g.setClip(0,0,CanvasWidth,CanvasHeight);
g.drawImage(offimage,0,0,Graphics.TOP|Graphics.LEFT);
// The banner goes straight to the screen on top of the copied buffer; setting still stops keyProc
// until Play resets it.
if(bosslife<=0 || shiplife<=0){ //Game End
String str;
// A boss defeat counts as a win even if the ship's life has also reached zero.
if(bosslife<=0)str=" You Win ";
else        str=" Game Over ";
int w,h,x,y;
w=font.stringWidth(str);
x=(CanvasWidth-w)/2;
h=font.getHeight();y=(CanvasHeight-h)/2;
g.setColor(0x00808080);g.fillRect(x,OFFY+y-2,w,h+4);
g.setColor(0x00000000);g.drawRect(x,OFFY+y-2,w,h+4);
y=y+h;g.drawString(str,CanvasWidth/2,OFFY+y,Graphics.BOTTOM|Graphics.HCENTER);g.drawString(str,CanvasWidth/2+1,OFFY+y,Graphics.BOTTOM|Graphics.HCENTER);
still=true;
}
}


public void keyProc(int keycode){
if(still)return;
// Counts every key or tap that gets past the still check.
rndnum++;
int action=getGameAction(keycode);
if(action==Canvas.FIRE){
// Each level fires from the nose of its larger sprite: one shot at levels 0 and 1, two at level 2,
// three at level 3, and nothing at any other level.
switch(level){
case 0:canonvector.addElement(new Canon(vx+22,vy));break;
case 1:canonvector.addElement(new Canon(vx+38-2,vy-2));break;
case 2:canonvector.addElement(new Canon(vx+44-4,vy-6));canonvector.addElement(new Canon(vx+44-4,vy+4));break;
case 3:canonvector.addElement(new Canon(vx+46-6,vy-8));canonvector.addElement(new Canon(vx+46-6,vy-1));canonvector.addElement(new Canon(vx+46-6,vy+6));break;
}
}
if(action==Canvas.RIGHT){
// Scrolling stops before the view's right edge passes the 300-pixel world; on a 176-wide canvas vx
// tops out at 124, and canvases wider than 300 never scroll.
if((vx+2)<=(GameWidth-CanvasWidth)){vx+=2;}
}
if(action==Canvas.LEFT){if(vx>=2){vx-=2;}}
// vy stays within 0 to 86 in steps of 2.
if(action==Canvas.DOWN){if((vy+2)<=GameHeight){vy+=2;}}
if(action==Canvas.UP){if(vy>=2){vy-=2;}}
repaint();

}

public void keyPressed(int keycode){
// repeatekc holds the key that is currently down and keyReleased clears it; the press itself acts
// at once.
repeatekc=keycode;repeatekclife=0;
keyProc(keycode);
}
public void keyReleased(int keycode){repeatekc=0;repeatekclife=0;}
/**
 * Platform key repeats act like fresh presses.
 */
public void keyRepeated(int keycode){keyProc(keycode);}


public void pointerPressed(int x, int y){
repeatekc=0;repeatekclife=0;
// The canvas is split into a 3-by-3 grid: middle left and right scroll, top and bottom middle move
// up and down, the centre fires, and the four corners do nothing.
if(x<CanvasPointerX1){
if(y<CanvasPointerY1){}
else if(y>CanvasPointerY2){}
else{keyProc(getKeyCode(LEFT));}
}
else if(x>CanvasPointerX2){
if(y<CanvasPointerY1){}
else if(y>CanvasPointerY2){}
else{keyProc(getKeyCode(RIGHT));}
}
else{
if(y<CanvasPointerY1){keyProc(getKeyCode(UP));}
else if(y>CanvasPointerY2){     keyProc(getKeyCode(DOWN));}
else{                     keyProc(getKeyCode(FIRE));}
}
}




}
