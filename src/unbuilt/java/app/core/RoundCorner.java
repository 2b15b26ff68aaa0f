/*
 * Builds a rounded corner into an OutlinePath. The radius is cornerSize scaled by interpolation.
 * The path gets a 90-degree arc from 180 to 270 degrees inside a square whose side is twice the
 * radius, plus a matching shadow arc. Example: cornerSize 8 and interpolation 0.5 give radius 4
 * and an 8 by 8 box. The end point is (4 + cos 270 * 4, 4 + sin 270 * 4), which is about (4, 0).
 */
package app.core;

public final class RoundCorner extends CornerShape {
   @Override
   public void getCornerPath(OutlinePath path, float cornerSize, float interpolation) {
      float radius = interpolation * cornerSize;
      path.reset(0.0F, radius, 180.0F, 90.0F);
      float diameter = radius * 2.0F;
      ArcSegment arc = new ArcSegment(0.0F, 0.0F, diameter, diameter);
      arc.startAngle = 180.0F;
      arc.sweepAngle = 90.0F;
      path.operations.add(arc);
      ArcShadow shadow = new ArcShadow(arc);
      path.addConnectingShadow(180.0F);
      path.shadowOperations.add(shadow);
      path.endShadowAngle = 270.0F;
      float center = 0.5F * (0.0F + diameter);
      float arcRadius = (diameter - 0.0F) / 2.0F;
      path.endX = (float)Math.cos(Math.toRadians(270.0)) * arcRadius + center;
      path.endY = arcRadius * (float)Math.sin(Math.toRadians(270.0)) + center;
   }
}
