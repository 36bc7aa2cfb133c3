/*
 * Implements Firebase's encoder contexts on top of android.util.JsonWriter, dispatching each value
 * by its exact class to a registered encoder, a built-in JSON shape or the fallback. Every write
 * goes through startWrite, which first ends any object still open through nested(), so JSON
 * nesting follows call order. writeObject also ends such an object before closing its own, so an
 * encoder may return with its last nested context unfinished. The caller ends the output with
 * flush.
 */
package json;

import android.util.Base64;
import android.util.JsonWriter;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;

import java.io.IOException;
import java.io.Writer;
import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

/**
 * Writes one value as JSON through an android.util.JsonWriter, built by JsonEncoderBuilder for
 * each encode call. A type registered with an ObjectEncoder becomes a JSON object whose fields the
 * encoder adds through the ObjectEncoderContext side; a type registered with a ValueEncoder becomes
 * the single JSON value the encoder adds through the ValueEncoderContext side. Nulls, numbers,
 * arrays, collections and maps are written directly; any other type goes to the fallback encoder.
 *
 * <p>A context returned by nested() shares the writer. Its object is closed as soon as its parent
 * writes again, and from then on it refuses further writes.
 */
final class JsonEncoderContext implements ObjectEncoderContext, ValueEncoderContext {
    private final JsonWriter jsonWriter;
    private final Map<Class<?>, ObjectEncoder<?>> objectEncoders;
    private final Map<Class<?>, ValueEncoder<?>> valueEncoders;
    private final ObjectEncoder<Object> fallbackEncoder;
    /**
     * The one nested context whose object is still open on the writer, or null; nested() sets it,
     * and closeOpenChild ends it and clears it.
     */
    private JsonEncoderContext openChild;
    /**
     * Set by the parent when it ends this context's object; a closed child is never reopened.
     */
    private boolean closed;

    JsonEncoderContext(Writer writer, Map<Class<?>, ObjectEncoder<?>> objectEncoders,
            Map<Class<?>, ValueEncoder<?>> valueEncoders, ObjectEncoder<Object> fallbackEncoder,
            boolean indent) {
        this.jsonWriter = new JsonWriter(writer);
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
        // Two-space indent with line breaks between tokens; without it, the JSON is written on one
        // line.
        if (indent) {
            jsonWriter.setIndent("  ");
        }
    }

    /**
     * Shares the parent's writer and encoder maps; openChild starts as null and closed as false,
     * so a new child accepts writes at once.
     */
    private JsonEncoderContext(JsonEncoderContext parent) {
        this.jsonWriter = parent.jsonWriter;
        this.objectEncoders = parent.objectEncoders;
        this.valueEncoders = parent.valueEncoders;
        this.fallbackEncoder = parent.fallbackEncoder;
    }

    /**
     * Writes value at the writer's current position. With inline, an object's fields go into the
     * object that is already open instead of a new one.
     */
    @SuppressWarnings("unchecked")
    JsonEncoderContext writeValue(Object value, boolean inline) throws IOException {
        // Runs before any branch, so a pending nested object is ended first and a closed child
        // fails at once.
        startWrite();
        if (value == null) {
            jsonWriter.nullValue();
            return this;
        }
        // Lookups use the exact runtime class, so an encoder registered for a superclass or an
        // interface is not found for its subclasses.
        ObjectEncoder<Object> objectEncoder = (ObjectEncoder<Object>) objectEncoders.get(value.getClass());
        if (objectEncoder != null) {
            return writeObject(value, objectEncoder, inline);
        }
        ValueEncoder<Object> valueEncoder = (ValueEncoder<Object>) valueEncoders.get(value.getClass());
        if (valueEncoder != null) {
            // The value encoder receives this context as a ValueEncoderContext and writes the
            // value through one of the add overloads that take no name.
            valueEncoder.encode(value, this);
            return this;
        }
        if (value instanceof Number) {
            jsonWriter.value((Number) value);
        } else if (value instanceof byte[]) {
            add((byte[]) value);
        } else if (value.getClass().isArray()) {
            jsonWriter.beginArray();
            // Array.get boxes primitive elements, so int[]{1, 2} goes through the Number branch
            // twice and is written as [1,2].
            for (int i = 0; i < Array.getLength(value); i++) {
                writeValue(Array.get(value, i), false);
            }
            jsonWriter.endArray();
        } else if (value instanceof Collection) {
            jsonWriter.beginArray();
            for (Object element : (Collection<?>) value) {
                writeValue(element, false);
            }
            jsonWriter.endArray();
        } else if (value instanceof Map) {
            jsonWriter.beginObject();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                // Keys are turned into strings with String.valueOf: a null key is written as
                // "null", and keys with the same string form give repeated names.
                jsonWriter.name(String.valueOf(entry.getKey()));
                writeValue(entry.getValue(), false);
            }
            jsonWriter.endObject();
        } else {
            // A value that matched no encoder map and no built-in shape goes to the fallback
            // encoder, with the inline flag passed on.
            return writeObject(value, fallbackEncoder, inline);
        }
        return this;
    }

    /**
     * Passes buffered output through to the underlying Writer; the caller calls it once the
     * top-level value is written.
     */
    void flush() throws IOException {
        jsonWriter.flush();
    }

    private JsonEncoderContext writeObject(Object value, ObjectEncoder<Object> encoder, boolean inline)
            throws IOException {
        // With inline, the caller's object is already open, so neither begin nor end is written
        // and the fields merge into that object.
        if (!inline) {
            jsonWriter.beginObject();
        }
        encoder.encode(value, this);
        // Ends a nested object the encoder left open, so the endObject below closes this object
        // rather than the child's. Example: an encoder that calls nested("a").add("b", 1) and
        // returns yields {"a":{"b":1}}.
        closeOpenChild();
        if (!inline) {
            jsonWriter.endObject();
        }
        return this;
    }

    // Every write first closes a nested object still open below this context.
    private void startWrite() throws IOException {
        // A child is closed once its parent writes again: after parent.add("x", 1), a write to an
        // earlier nested("a") context throws here.
        if (closed) {
            throw new IllegalStateException("This nested context was closed when its parent wrote again.");
        }
        closeOpenChild();
    }

    private void closeOpenChild() throws IOException {
        if (openChild != null) {
            // Depth first: a grandchild's object is ended before the child's, so
            // nested("a").nested("b") closes with two braces in the right order.
            openChild.closeOpenChild();
            jsonWriter.endObject();
            openChild.closed = true;
            openChild = null;
        }
    }

    /**
     * The open child is ended before the name is written; otherwise the name would land inside the
     * child's object.
     */
    private JsonEncoderContext name(String name) throws IOException {
        startWrite();
        jsonWriter.name(name);
        return this;
    }

    @Override
    public JsonEncoderContext add(String name, Object obj) throws IOException {
        // writeValue calls startWrite again, but name has already cleared openChild, so the second
        // call only repeats the closed check.
        return name(name).writeValue(obj, false);
    }

    @Override
    public JsonEncoderContext add(String name, double value) throws IOException {
        return name(name).add(value);
    }

    @Override
    public JsonEncoderContext add(String name, int value) throws IOException {
        return name(name).add(value);
    }

    @Override
    public JsonEncoderContext add(String name, long value) throws IOException {
        return name(name).add(value);
    }

    @Override
    public JsonEncoderContext add(String name, boolean value) throws IOException {
        return name(name).add(value);
    }

    @Override
    public JsonEncoderContext add(FieldDescriptor field, Object obj) throws IOException {
        return add(field.getName(), obj);
    }

    @Override
    public JsonEncoderContext add(FieldDescriptor field, float value) throws IOException {
        // There is no add(String, float), so the name is written here and the float goes through
        // the add that takes no name.
        return name(field.getName()).add(value);
    }

    @Override
    public JsonEncoderContext add(FieldDescriptor field, double value) throws IOException {
        return add(field.getName(), value);
    }

    @Override
    public JsonEncoderContext add(FieldDescriptor field, int value) throws IOException {
        return add(field.getName(), value);
    }

    @Override
    public JsonEncoderContext add(FieldDescriptor field, long value) throws IOException {
        return add(field.getName(), value);
    }

    @Override
    public JsonEncoderContext add(FieldDescriptor field, boolean value) throws IOException {
        return add(field.getName(), value);
    }

    @Override
    public JsonEncoderContext inline(Object obj) throws IOException {
        // Writes obj's fields into the object that is currently open, beside the fields already
        // added, rather than under a name.
        return writeValue(obj, true);
    }

    @Override
    public JsonEncoderContext nested(String name) throws IOException {
        name(name);
        jsonWriter.beginObject();
        // Only one child is tracked; name() has already ended any earlier one, so at most one
        // nested object is open per context.
        openChild = new JsonEncoderContext(this);
        return openChild;
    }

    @Override
    public JsonEncoderContext nested(FieldDescriptor field) throws IOException {
        return nested(field.getName());
    }

    @Override
    public JsonEncoderContext add(String value) throws IOException {
        startWrite();
        jsonWriter.value(value);
        return this;
    }

    @Override
    public JsonEncoderContext add(float value) throws IOException {
        startWrite();
        // Through Number, so that 0.1f is written as 0.1 rather than as its double widening.
        jsonWriter.value(Float.valueOf(value));
        return this;
    }

    @Override
    public JsonEncoderContext add(double value) throws IOException {
        startWrite();
        jsonWriter.value(value);
        return this;
    }

    @Override
    public JsonEncoderContext add(int value) throws IOException {
        // Widened to long, which JsonWriter writes as the same integer text.
        return add((long) value);
    }

    @Override
    public JsonEncoderContext add(long value) throws IOException {
        startWrite();
        jsonWriter.value(value);
        return this;
    }

    @Override
    public JsonEncoderContext add(boolean value) throws IOException {
        startWrite();
        jsonWriter.value(value);
        return this;
    }

    // Bytes are written as one Base64 string.
    @Override
    public JsonEncoderContext add(byte[] bytes) throws IOException {
        startWrite();
        // A null array becomes a JSON null, matching the null branch of writeValue.
        if (bytes == null) {
            jsonWriter.nullValue();
        } else {
            // NO_WRAP leaves out the line breaks Base64 inserts every 76 characters by default,
            // which would otherwise show up as escaped newlines inside the string.
            jsonWriter.value(Base64.encodeToString(bytes, Base64.NO_WRAP));
        }
        return this;
    }
}
