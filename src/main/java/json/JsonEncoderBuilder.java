/*
 * Builds a JSON DataEncoder from two per-class maps, one of ObjectEncoders and one of
 * ValueEncoders, plus an indent flag and a fallback encoder. The constructor seeds value encoders
 * for String, Boolean and Date, and the two registerEncoder overloads keep each class in at most
 * one map. The adapter's writer variant does the encoding, and its String variant runs it into a
 * StringWriter.
 */
package json;

import com.google.firebase.encoders.DataEncoder;
import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;
import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.config.Configurator;
import com.google.firebase.encoders.config.EncoderConfig;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Each adapter call builds a new JsonEncoderContext from the current maps, indent flag and fallback.
 * Registrations made after newAdapter() still reach later calls.
 */
public final class JsonEncoderBuilder implements EncoderConfig<JsonEncoderBuilder> {
    private final Map<Class<?>, ObjectEncoder<?>> encoders = new HashMap<>();
    private final Map<Class<?>, ValueEncoder<?>> writerEncoders = new HashMap<>();
    /**
     * Starts as defaultEncoder, which throws EncodingException naming the value's class.
     */
    private ObjectEncoder<Object> fallbackEncoder = defaultEncoder;
    private boolean indent = false;

    // Used for any type that has no registered encoder.
    private static final ObjectEncoder<Object> defaultEncoder =
            (obj, json) -> throwNoEncoder(obj, json);

    private static void throwNoEncoder(Object value, ObjectEncoderContext json) {
        throw new EncodingException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
    }

    private static final ValueEncoder<String>stringEncoder = (obj, json) -> writeString(obj, json);

    private static void writeString(String value, ValueEncoderContext json) throws IOException {
        json.add(value);
    }

    private static final ValueEncoder<Boolean>booleanEncoder = (obj, json) -> writeBoolean(obj, json);

    private static void writeBoolean(Boolean value, ValueEncoderContext json) throws IOException {
        json.add(value);
    }

    private static final DateEncoder dateEncoder = new DateEncoder();

    private final static class DateEncoder implements ValueEncoder<Date> {
        /**
         * The 'Z' is a literal, correct only because the static block below sets UTC; for example,
         * epoch millisecond 0 formats as 1970-01-01T00:00:00.000Z.
         */
        private static final DateFormat ISO_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);

        static {
            ISO_FORMAT.setTimeZone(TimeZone.getTimeZone("UTC"));
        }

        @Override
        public void encode(Date date, ValueEncoderContext json) throws IOException {
            json.add(ISO_FORMAT.format(date));
        }
    }

    public JsonEncoderBuilder() {
        registerEncoder(String.class, stringEncoder);
        registerEncoder(Boolean.class, booleanEncoder);
        // Each of the three is a ValueEncoder, so all land in writerEncoders; a later
        // ObjectEncoder registration for the same class removes them.
        registerEncoder(Date.class, dateEncoder);
    }

    public DataEncoder newAdapter() {
        return new DataEncoder() {
            @Override
            public void encode(Object obj, Writer writer) throws IOException {
                JsonEncoderContext json = new JsonEncoderContext(writer, encoders, writerEncoders, fallbackEncoder, indent);
                json.writeValue(obj, false);
                json.flush();
            }

            @Override
            public String encode(Object obj) {
                StringWriter stringWriter = new StringWriter();
                // An IOException is caught here, and the text written before it is returned.
                try {
                    encode(obj, stringWriter);
                } catch (IOException ignore) {

                }
                return stringWriter.toString();
            }


        };
    }

    public JsonEncoderBuilder install(Configurator configurator) {
        // The configurator receives this builder, so its registrations go into the same maps;
        // returning this allows chaining.
        configurator.configure(this);
        return this;
    }

    public JsonEncoderBuilder setIndent(boolean indent) {
        this.indent = indent;
        return this;
    }

    @Override
    public <T> JsonEncoderBuilder registerEncoder(Class<T> clazz, ObjectEncoder<? super T> encoder) {
        // Removing the class from the other map makes the latest registration win; for example,
        // registering an ObjectEncoder for String.class drops the built-in string value encoder.
        encoders.put(clazz, encoder);
        writerEncoders.remove(clazz);
        return this;
    }

    public <T> JsonEncoderBuilder registerEncoder(Class<T> clazz, ValueEncoder<? super T> encoder) {
        // Mirrors the other overload: the class leaves encoders, so it lives only in
        // writerEncoders.
        writerEncoders.put(clazz, encoder);
        encoders.remove(clazz);
        return this;
    }
}
