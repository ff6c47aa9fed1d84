// Stand-in for DataFixerUpper's DataResult: a value, or none when the codec failed.
package com.mojang.serialization;

import java.util.Optional;

public class DataResult<R> {
    private final R value;

    public DataResult(R value) {
        this.value = value;
    }

    public Optional<R> result() {
        return Optional.ofNullable(value);
    }
}
