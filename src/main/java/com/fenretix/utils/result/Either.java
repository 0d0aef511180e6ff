/*
 * Holds one value tagged as Left or Right. flatMap and map pass a Left through untouched and apply
 * the function only to a Right. The other methods branch on the runtime subclass with instanceof
 * and read the held value directly, and hashCode and toString are built from that value too.
 */
package com.fenretix.utils.result;

import com.fenretix.utils.function.Consumer;
import com.fenretix.utils.function.Function;

public abstract class Either<L, R> {
    public static <A, B, C> Function<A, C> compose(final Function<A, B> f, final Function<B, C> g) {
        return a -> g.apply(f.apply(a));
    }


    public static <T, L, R> Either<L, T> flatMap(final Either<L, R> either, final Function<R, Either<L, T>> f) {
        if (either instanceof Left) {
            // The raw cast reuses the same Left object under a new right type; its value is not
            // touched.
            final Left<L, T> left = ((Left) either);
            return left;
        } else if (either instanceof Either.Right) {
            final Right<L, R> r = ((Right<L, R>) either);
            return f.apply(r.value);
        }
        // Reached only for a null either or a subclass other than Left or Right.
        return null;
    }

    public static <T, L, R> Either<L, T> map(final Either<L, R> either, final Function<R, T> f) {
        // Wraps f's result in a new Right through compose, so mapping Right 2 with x -> x + 1
        // yields Right 3, while a Left comes back as the same object.
        return flatMap(either, compose(f, either::right));
    }

    public void doIfRight(Consumer<R> rightFunction) {
        // Does nothing for a Left.
        if (this instanceof Right) {
            Right<L, R> right = (Right<L, R>) this;
            rightFunction.accept(right.value);
        }
    }

    /**
     * @param leftFunction 当本实例是Left类型时的提供函数
     * @return 根据当前实例的类型的提供函数，提供一个值
     */
    @SuppressWarnings("unchecked")
    public <T> T either(Function<L, T> leftFunction, Function<R, T> rightFunction) {
        // Exactly one function runs, chosen by subtype; null is returned only for some other
        // subclass.
        if (this instanceof Left) {
            Left<L, R> left = (Left<L, R>) this;
            return leftFunction.apply(left.value);
        }
        if (this instanceof Right) {
            Right<L, R> right = (Right<L, R>) this;
            return rightFunction.apply(right.value);
        }
        return null;
    }

    /**
     * @param leftFunction 当本实例是Left类型时的提供函数
     */
    public void either(Consumer<L> leftFunction, Consumer<R> rightFunction) {
        // Same dispatch as the value-returning form, but used only for side effects.
        if (this instanceof Left) {
            Left<L, R> left = (Left<L, R>) this;
            leftFunction.accept(left.value);
        }
        if (this instanceof Right) {
            Right<L, R> right = (Right<L, R>) this;
            rightFunction.accept(right.value);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (this instanceof Left) {
            Left<L, R> left = (Left<L, R>) this;
            return left.value != null ? left.value == obj : obj == null;
        }
        if (this instanceof Right) {
            Right<L, R> right = (Right<L, R>) this;
            return right.value != null ? right.value == obj : obj == null;
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        if (this instanceof Left) {
            Left<L, R> left = (Left<L, R>) this;
            // A null held value hashes to 0.
            return left.value != null ? left.value.hashCode() : 0;
        }
        if (this instanceof Right) {
            Right<L, R> right = (Right<L, R>) this;
            return right.value != null ? right.value.hashCode() : 0;
        }
        return super.hashCode();
    }

    public boolean isLeft() {
        return this instanceof Left;
    }

    public boolean isRight() {
        return this instanceof Right;
    }

    /**
     * These instance methods ignore this and build a fresh Left or Right; map uses right this way.
     */
    @SuppressWarnings("unchecked")
    public <T> Left<T, R> left(T t) {
        return new Left<>(t);
    }

    @SuppressWarnings("unchecked")
    public <T> Right<L, T> right(T t) {
        return new Right<>(t);
    }

    @Override
    public String toString() {
        if (this instanceof Left) {
            Left<L, R> left = (Left<L, R>) this;
            // Prints the tag and the held value, so Right 5 shows as Either.Right: 5.
            return new StringBuilder("Either.Left: ").append(left.value).toString();
        }
        if (this instanceof Right) {
            Right<L, R> right = (Right<L, R>) this;
            return new StringBuilder("Either.Right: ").append(right.value).toString();
        }
        return super.toString();
    }

    /**
     * Each case is final and keeps its value in a private final field that the outer class reads
     * directly.
     */
    public static final class Left<L, R> extends Either<L, R> {
        private final L value;

        public Left(L value) {
            this.value = value;
        }

        public L getValue() {
            return value;
        }
    }

    public static final class Right<L, R> extends Either<L, R> {
        private final R value;

        public Right(R value) {
            this.value = value;
        }

        public R getValue() {
            return value;
        }
    }
}
