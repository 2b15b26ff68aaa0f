/*
 * Maps an item to a MapObservable chosen by kind. Kind 0 wraps a fixed audio path for sentenceId
 * with a TrackerAction. Any other kind looks sentenceId up in the repository store, maps it
 * through an IdMapper and wraps that with a WordAction.
 */
package app.core;

public final class SentenceAudioMapper implements Mapper {
    public final int kind;
    public final EventTracker repository;
    public final long sentenceId;

    public SentenceAudioMapper(EventTracker repository, long sentenceId, int kind) {
        this.kind = kind;
        this.repository = repository;
        this.sentenceId = sentenceId;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0: {
                SentenceItem sentenceItem = (SentenceItem) obj;
                // sentenceId is narrowed to int for the file name, so id 42 gives
                // /brightfiles/sentences/42.mp3.
                JustSource audioPath = RxSource.just("/brightfiles/sentences/" + (int) this.sentenceId + ".mp3");
                TrackerAction action = new TrackerAction(this.repository, 20, sentenceItem);
                return new MapObservable(audioPath, action, 0);
            }
            default: {
                WordModel wordModel = (WordModel) obj;
                RxSource source = this.repository.store.findById(this.sentenceId);
                IdMapper idMapper = new IdMapper();
                idMapper.id = this.sentenceId;
                MapObservable mapped = source.map(idMapper);
                WordAction action = new WordAction(this.repository, 17, wordModel);
                return new MapObservable(mapped, action, 0);
            }
        }
    }
}
