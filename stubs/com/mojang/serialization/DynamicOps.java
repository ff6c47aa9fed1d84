// Stand-in for DataFixerUpper's DynamicOps; the codecs here work on NBT compounds directly.
package com.mojang.serialization;

public interface DynamicOps<T> {
}
