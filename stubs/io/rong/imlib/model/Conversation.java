// Stand-in for Rong IM's Conversation: only its conversation types are used.
package io.rong.imlib.model;

public class Conversation {
    public enum ConversationType {
        PRIVATE("private");

        private final String name;

        ConversationType(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
