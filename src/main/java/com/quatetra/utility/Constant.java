package com.quatetra.utility;

import java.util.Arrays;
import java.util.List;

public class Constant {

    /**
     * HTTP codes by which the server says the session is no longer valid.
     */
    public static final List<Integer> mErrorCode = Arrays.asList(401);
}
