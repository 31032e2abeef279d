// Stand-in for the protobuf messages of Firebase In-App Messaging: made through a builder, written as text.
package proto;

import java.nio.charset.StandardCharsets;

public class Message {
    /**
     * Gives the UTF-8 bytes of toString(), where protobuf gives its binary wire encoding.
     */
    public byte[] toByteArray() {
        return toString().getBytes(StandardCharsets.UTF_8);
    }

    public static class Builder {
        public Message instance;

        public Builder(Message instance) {
            this.instance = instance;
        }

        /** Each builder makes its own message, so there is no shared one to copy first. */
        public void copyOnWrite() {
        }

        public Message build() {
            return instance;
        }
    }
}
