/*
 * A pass-through pipeline stage: apply returns its input unchanged, createState reports
 * Enrichment, and process does nothing.
 */
package app.core;

public final class EnrichmentStage implements Stage {

 @Override
 public final EventData apply(EventData eventData) {
  return eventData;
 }

 @Override
 public final PipelineStage createState() {
  return PipelineStage.Enrichment;
 }

 @Override
 public final void process(EventContext context) {
 }
}
