/*
 * Declares a pipeline stage that processes input and creates its state; apply returns the block
 * unchanged unless overridden.
 */
package app.core;

public interface Stage {
   void process(StageInput context);

   PipelineStage createState();

   default StageBlock apply(StageBlock block) {
      return block;
   }
}
