package json;

import c8.a_2;
import c8.f_2;
import c8.g_2;

import json.e_2;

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
 * Each adapter call builds a new e_2 from the current maps, indent flag and fallback.
 * Registrations made after newAdapter() still reach later calls.
 */
public final class JsonEncoderBuilder implements d8.b_2<JsonEncoderBuilder> {
    private final Map<Class<?>, c8.d_2<?>> encoders = new HashMap<>();
    private final Map<Class<?>, f_2<?>> writerEncoders = new HashMap<>();
    /**
     * defaultEncoder is static, so it is set before this instance field even though it is declared
     * below.
     */
    private c8.d_2<Object> fallbackEncoder = defaultEncoder;
    private boolean indent = false;

    // Used for any type that has no registered encoder.
    private static final c8.d_2<Object> defaultEncoder =
            (obj, json) -> throwNoEncoder(obj, json);

    private static void throwNoEncoder(Object value, c8.e_2 json) {
        // A null value fails on getClass() with a NullPointerException instead of this message.
        throw new c8.b_2("Couldn't find encoder for type " + value.getClass().getCanonicalName());
    }

    private static final f_2<String>stringEncoder = (obj, json) -> writeString(obj, json);

    private static void writeString(String value, g_2 json) throws IOException {
        json.b(value);
    }

    private static final f_2<Boolean>booleanEncoder = (obj, json) -> writeBoolean(obj, json);

    private static void writeBoolean(Boolean value, g_2 json) throws IOException {
        json.c(value);
    }

    private static final DateEncoder dateEncoder = new DateEncoder();

    private final static class DateEncoder implements f_2<Date> {
        /**
         * 'Z' is a literal character here, so the zone must be UTC for the suffix to be correct.
         * For example, new Date(0) becomes "1970-01-01T00:00:00.000Z". This one formatter is
         * shared by every encode.
         */
        private static final DateFormat ISO_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);

        static {
            ISO_FORMAT.setTimeZone(TimeZone.getTimeZone("UTC"));
        }

        @Override
        public void a(Date date, g_2 json) throws IOException {
            json.b(ISO_FORMAT.format(date));
        }
    }

    public JsonEncoderBuilder() {
        // Defaults for String, Boolean and Date. A later registration for the same class replaces
        // them.
        registerSimpleEncoder(String.class, stringEncoder);
        registerSimpleEncoder(Boolean.class, booleanEncoder);
        registerSimpleEncoder(Date.class, dateEncoder);
    }

    public a_2 newAdapter() {
        return new a_2() {
            @Override
            public void a(Object obj, Writer writer) throws IOException {
                e_2 json = new e_2(writer, encoders, writerEncoders, fallbackEncoder, indent);
                json.i(obj, false);
                json.r();
            }

            @Override
            public String b(Object obj) {
                StringWriter stringWriter = new StringWriter();
                // StringWriter itself does not throw, so only an encoder's IOException lands here.
                // Whatever was written before it is returned.
                try {
                    a(obj, stringWriter);
                } catch (IOException ignore) {

                }
                return stringWriter.toString();
            }


        };
    }

    public JsonEncoderBuilder install(d8.a_2 configurator) {
        configurator.a(this);
        return this;
    }

    public JsonEncoderBuilder setIndent(boolean b) {
        indent = b;
        return this;
    }

    @Override
    public <T> JsonEncoderBuilder a(Class<T> clazz, c8.d_2<? super T> encoder) {
        // The two maps never hold the same class. Registering in one removes the class from the
        // other, so the last registration wins.
        encoders.put(clazz, encoder);
        writerEncoders.remove(clazz);
        return this;
    }

    public <T> JsonEncoderBuilder registerSimpleEncoder(Class<T> clazz, f_2<? super T> encoder) {
        writerEncoders.put(clazz, encoder);
        encoders.remove(clazz);
        return this;
    }
}
