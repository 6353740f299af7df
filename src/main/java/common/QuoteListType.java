/*
 * Captures the generic list type, so that Gson builds Quote objects rather than raw maps from a
 * JSON array.
 */
package common;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import model.Quote;

/**
 * The type of ArrayList&lt;Quote&gt;, for Gson.
 */
public class QuoteListType {
   public Type type = (new TypeToken<ArrayList<Quote>>() {}).getType();
}
