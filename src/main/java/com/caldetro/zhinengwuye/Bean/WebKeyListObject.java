/*
 * Pairs a Meta header with a list of WebKeyObject entries; both start null.
 */
package com.caldetro.zhinengwuye.Bean;

import java.util.ArrayList;

public class WebKeyListObject {
    public Meta meta;
    public ArrayList<WebKeyObject> response;
}
