// Stand-in for the immutable list of the library that the billing code builds its lists with; hands on to List.of.
package c.b.c.b;

import java.util.AbstractList;
import java.util.List;

public final class h<E> extends AbstractList<E> {
    private final List<E> elements;

    private h(List<E> elements) {
        this.elements = elements;
    }

    public static <E> h<E> y(E element) {
        return new h<>(List.of(element));
    }

    @SafeVarargs
    public static <E> h<E> A(E... elements) {
        return new h<>(List.of(elements));
    }

    @Override
    public E get(int index) {
        return elements.get(index);
    }

    @Override
    public int size() {
        return elements.size();
    }
}
