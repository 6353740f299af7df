package text;

public class StringBuilders {
   public static StringBuilder of(String s) {
      return new StringBuilder(s);
   }
}
