/*
 * Builds an animatable point from animation JSON, holding either a list of keyframes or a single
 * static point. createAnimation turns it into a StaticValueAnimation or a ListKeyframeAnimation.
 * fromJson picks this class when the object has a "k" entry and otherwise combines separate "x"
 * and "y" float values.
 */
package unnamed;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PointKeyframeParser implements AnimatableValue {
   private PointF initialPoint;
   private final List<Keyframe> keyframes = new ArrayList();

   PointKeyframeParser() {
      this.initialPoint = new PointF(0.0F, 0.0F);
   }

   PointKeyframeParser(Object json, Decoded composition) {
      // An empty array, or one whose first element lacks "t", is read as a single point scaled by
      // the composition. A value that is not a JSONArray throws ClassCastException on this path.
      if(this.isKeyframeArray(json)) {
         JSONArray array = (JSONArray)json;
         int length = array.length();

         // Each element is parsed with the shared PointValueFactory, and the whole list is then
         // passed to KeyframeListUtils.validate. initialPoint stays null on this path.
         for(int i = 0; i < length; ++i) {
            this.keyframes.add(Keyframe.Factory.parse(array.optJSONObject(i), composition, PointKeyframeParser.PointValueFactory.INSTANCE));
         }

         KeyframeListUtils.validate(this.keyframes);
      } else {
         this.initialPoint = JsonPointParser.parse((JSONArray)json, composition.getScale());
      }

   }

   public static AnimatableValue fromJson(JSONObject json, Decoded composition) {
      return (AnimatableValue)(json.has("k")?new PointKeyframeParser(json.opt("k"), composition):new SplitAnimatableValue(AnimatableFloatValue.Factory.parse(json.optJSONObject("x"), composition), AnimatableFloatValue.Factory.parse(json.optJSONObject("y"), composition)));
   }

   private boolean isKeyframeArray(Object json) {
      boolean result = false;
      if(json instanceof JSONArray) {
         json = ((JSONArray)json).opt(0);
         if(json instanceof JSONObject && ((JSONObject)json).has("t")) {
            result = true;
         }
      }

      return result;
   }

   public ValueAnimation<?, PointF> createAnimation() {
      Object animation;
      if(!this.hasKeyframes()) {
         animation = new StaticValueAnimation(this.initialPoint);
      } else {
         animation = new ListKeyframeAnimation(this.keyframes);
      }

      return (ValueAnimation)animation;
   }

   public boolean hasKeyframes() {
      // XOR with true negates isEmpty.
      return this.keyframes.isEmpty() ^ true;
   }

   public String toString() {
      return "initialPoint=" + this.initialPoint;
   }

   static class PointValueFactory implements AnimatableValueParser.KeyframeValueFactory {
      private static final AnimatableValueParser.KeyframeValueFactory<PointF> INSTANCE = new PointKeyframeParser.PointValueFactory();

      private PointValueFactory() {
      }

      /**
       * The float argument is passed on as the scale for the point.
       */
      public PointF getValue(Object o, float f) {
         return this.parsePoint(o, f);
      }

      public PointF parsePoint(Object json, float scale) {
         return JsonPointParser.parse((JSONArray)json, scale);
      }
   }
}
