/*
 * Checks that DBSCHEMA.parseValue finds a constant by its name in any case, and that any other
 * text, including a spaced label, throws IllegalArgumentException.
 */
package com.telvizo.earray.common.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

import com.telvizo.earray.common.util.CommonConstants.DBSCHEMA;

class SchemaNamesTest {

    @Test
    void parseValueMatchesTheConstantNameIgnoringCase() {
        assertEquals(DBSCHEMA.COMMON_STORAGE_DIR, DBSCHEMA.parseValue("common_storage_dir"));
        assertThrows(IllegalArgumentException.class, () -> DBSCHEMA.parseValue("Common Storage Directory"));
        assertThrows(IllegalArgumentException.class, () -> DBSCHEMA.parseValue("NO_SUCH_NAME"));
    }
}
