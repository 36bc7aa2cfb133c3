/*
 * Tests the DataEncoder that JsonEncoderBuilder.newAdapter builds. It writes strings, booleans,
 * numbers, nulls, lists, map keys in iteration order, a Date as an ISO 8601 UTC string and objects
 * through a registered ObjectEncoder. It indents on request and throws EncodingException for a
 * type that has no encoder.
 */
package json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.google.firebase.encoders.DataEncoder;
import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonEncoderBuilderTest {
    private static final class Clock {
        final String skin = "analog";
        final int hour = 7;
    }

    /**
     * Fields come out in the order they are added, skin first and then hour.
     */
    private static final ObjectEncoder<Clock> CLOCK_ENCODER = (clock, json) -> json
            .add(FieldDescriptor.of("skin"), clock.skin)
            .add(FieldDescriptor.of("hour"), clock.hour);

    @Test
    public void encodesValuesAndRegisteredObjects() {
        DataEncoder encoder = new JsonEncoderBuilder().registerEncoder(Clock.class, CLOCK_ENCODER).newAdapter();
        // LinkedHashMap keeps insertion order, which the expected string depends on.
        Map<String, Object> value = new LinkedHashMap<>();
        value.put("name", "clock");
        value.put("on", true);
        value.put("size", 1.5);
        value.put("none", null);
        value.put("list", Arrays.asList(1, 2));
        // Date(0) is the epoch; the expected string shows it in UTC with milliseconds.
        value.put("since", new Date(0));
        value.put("clock", new Clock());

        assertEquals("{\"name\":\"clock\",\"on\":true,\"size\":1.5,\"none\":null,\"list\":[1,2],"
                        + "\"since\":\"1970-01-01T00:00:00.000Z\",\"clock\":{\"skin\":\"analog\",\"hour\":7}}",
                encoder.encode(value));
    }

    @Test
    public void indentsWhenAsked() {
        DataEncoder encoder = new JsonEncoderBuilder().setIndent(true).newAdapter();

        // Indent mode puts each field on its own line after two spaces and adds a space after the
        // colon.
        assertEquals("{\n  \"a\": 1\n}", encoder.encode(Collections.singletonMap("a", 1)));
    }

    @Test
    public void typeWithoutEncoderFails() {
        DataEncoder encoder = new JsonEncoderBuilder().newAdapter();

        EncodingException e = assertThrows(EncodingException.class, () -> encoder.encode(new Clock()));
        // The type is named with dots, its canonical name, and not with the binary name's dollar
        // sign.
        assertEquals("Couldn't find encoder for type json.JsonEncoderBuilderTest.Clock", e.getMessage());
    }
}
