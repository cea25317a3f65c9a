package app.collections

import java.io.Externalizable
import java.io.InvalidObjectException
import java.io.ObjectInput
import java.io.ObjectOutput

// 序列化时替代只读 Map 的代理对象，反序列化后还原为 Map。
private class SerializableMap(private var map: Map<*, *>) : Externalizable {
    /**
     * Externalizable needs a public no-arg constructor to create the instance before readExternal
     * fills map, so it starts out empty.
     */
    constructor() : this(emptyMap<Nothing, Nothing>())

    /**
     * Deserialization returns this map rather than the SerializableMap wrapper.
     */
    private fun readResolve(): Any = map

    override fun readExternal(input: ObjectInput) {
        val flags = input.readByte()
        // Only a flags value of 0 is accepted, matching the byte writeExternal writes.
        if (flags.toInt() != 0) throw InvalidObjectException("Unsupported flags value: $flags")
        val size = input.readInt()
        if (size < 0) throw InvalidObjectException("Illegal size value: $size.")
        val mutableMap = buildMap<Any?, Any?>(size) {
            repeat(size) {
                // Keys and values are read in the same alternating order writeExternal wrote them.
                // A repeated key keeps the value read last.
                put(input.readObject(), input.readObject())
            }
        }
        map = mutableMap
    }

    override fun writeExternal(output: ObjectOutput) {
        output.writeByte(0) // flags
        output.writeInt(map.size)
        for ((key, value) in map) {
            output.writeObject(key)
            output.writeObject(value)
        }
    }

    companion object {
        private const val serialVersionUID = 0L
    }
}
