/*
 * Checks that MultipartResp.ok turns a null collection or a null array into empty data and returns
 * array elements as a list in their order.
 */
package top.pririro.jln.model.resp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collection;
import java.util.List;

import org.junit.jupiter.api.Test;

class MultipartRespTest {

    @Test
    void dataIsNeverNull() {
        // A bare null would match both the Collection and array overloads, so the casts pick each
        // one in turn.
        assertTrue(MultipartResp.ok((Collection<String>) null).getData().isEmpty());
        assertTrue(MultipartResp.ok((String[]) null).getData().isEmpty());
        assertEquals(List.of("a", "b"), MultipartResp.ok(new String[] {"a", "b"}).getData());
    }

}
