// Stand-in for Firebase In-App Messaging's impression store: the list lives in memory, nothing is written to disk.
package messaging;

import impressions.ImpressionList;
import io.reactivex.Completable;
import io.reactivex.Maybe;
import proto.Message;

public class ImpressionStore {
    public static final ImpressionList EMPTY = new ImpressionList();
    public final StorageClient storageClient = new StorageClient();
    /** The impressions as last written; none until then. */
    public Maybe<ImpressionList> cache = Maybe.empty();

    public Maybe<ImpressionList> loadAll() {
        return cache;
    }

    public static class StorageClient {
        /** There is no file behind the store, so a write completes at once. */
        public Completable write(Message message) {
            return Completable.complete();
        }
    }
}
