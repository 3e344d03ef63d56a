/*
 * Mutable base for trace records, holding a name, a session string, a type and a timestamp, plus
 * links to a parent and a child record. Each setter stores only its own reference, so setting a
 * child does not set that child's parent link; set both if both are needed.
 */
package unnamed;

import com.daltedex.matrix.tracer.data.Type;

public class BaseRecord {

    private String name;
    private String session;
    private Type type;
    private BaseRecord parent;
    private BaseRecord child;
    private long timestamp;

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getSession() {
        return session;
    }

    public final void setSession(String session) {
        this.session = session;
    }

    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public final long getTimestamp() {
        return timestamp;
    }

    public final void setType(Type type) {
        this.type = type;
    }

    public final void setParent(BaseRecord record) {
        this.parent = record;

    }


    public final void setChild(BaseRecord child) {
        this.child = child;
    }

    public final BaseRecord getChild() {
        return child;
    }
}
