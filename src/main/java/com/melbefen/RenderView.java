/*
 * A custom view that draws one line of centered opaque yellow (ARGB 0xffffff00) text at y=100,
 * then calls invalidate() from onDraw so it redraws every frame.
 */
package com.melbefen;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

public class RenderView extends View {

 Paint paint;

 public RenderView(Context context) {   
   super(context);
   paint = new Paint();
 }

 @Override
 protected void onDraw(Canvas canvas) {
  paint.setColor(0xffffff00);
  paint.setTextSize(28);
  paint.setTextAlign(Paint.Align.CENTER);
  canvas.drawText("I love you.", canvas.getWidth()/2, 100,paint);  
  invalidate();
 }

}
