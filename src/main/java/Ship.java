/**
 * Holds the player's 24-by-10 hit box, refreshed from the shared scroll position, and answers
 * point and box collision tests.
 */
class Ship{
Box box;
public boolean hit;


Ship(int x,int y){
box=new Box(x,y-5,x+24,y+5);
hit=false;
}

public void update(){
hit=false;
box.minX=MapCanvas.vx;
box.minY=MapCanvas.vy-5;
box.maxX=MapCanvas.vx +24;
box.maxY=MapCanvas.vy +5;
}

public boolean checkhit(int x,int y){
return(box.inside(x,y));
}

public boolean checkhit(Box box1){
return(box.intersect(box1));
}



}
