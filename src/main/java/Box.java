/**
 * Axis-aligned rectangle with inclusive edges, built from any two opposite corners because the
 * constructor orders each axis so min is at most max. inside tests a point inclusively. intersect
 * reports overlap when any corner of one box lies in the other, or in the cross case where neither
 * holds a corner.
 */
class Box{
int minX;
int minY;
int maxX;
int maxY;
Box(int x1, int y1, int x2, int y2){
  if(x2>x1){
    maxX=x2;
    minX=x1;
  }
  else{
    maxX=x1;
    minX=x2;
  }

  if(y2>y1){
    maxY=y2;
    minY=y1;
  }
  else{
    maxY=y1;
    minY=y2;
  }
}
public boolean inside(int x, int y){
  if(minX<=x&&x<=maxX&&minY<=y&&y<=maxY)return true;
  else return false;
}
public boolean intersect(Box rc){
  if(rc.inside(minX, minY))return true;
  if(rc.inside(minX, maxY))return true;
  if(rc.inside(maxX, minY))return true;
  if(rc.inside(maxX, maxY))return true;

  if(this.inside(rc.minX, rc.minY))return true;
  if(this.inside(rc.minX, rc.maxY))return true;
  if(this.inside(rc.maxX, rc.minY))return true;
  if(this.inside(rc.maxX, rc.maxY))return true;

  // crossing boxes where no corner lies inside the other
  if(this.minX>=rc.minX&&this.maxX<=rc.maxX&&this.minY<=rc.minY&&this.maxY>=rc.maxY)return true;
  if(this.minY>=rc.minY&&this.maxY<=rc.maxY&&this.minX<=rc.minX&&this.maxX>=rc.maxX)return true;

  return false;
}
}
