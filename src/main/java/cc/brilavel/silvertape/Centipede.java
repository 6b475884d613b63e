package cc.brilavel.silvertape;

import java.util.ArrayList;

/**
 * A plain ArrayList under its own name.
 */
public class Centipede<T> extends ArrayList<T> {
}
