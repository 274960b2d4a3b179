/*
 * Defines protocol-buffer nano message classes that encode and decode a list of sensor packets.
 * LifeQMessage holds repeated PacketWrapper entries, each carrying one of four packet messages.
 * The Packet kind carries a Contents record with a timestamp, offset, two 64-bit sample values,
 * heart-rate fields and an optional SystemDetails. Each class follows the same cycle: clear()
 * resets state and marks the size cache stale, and computeSerializedSize() and writeTo() emit the
 * same fields under the same tests. mergeFrom() loops over wire tags until input ends, sending
 * unrecognised tags to unknown-field storage. Sizes are computed before writing, because nested
 * messages are written with a length prefix taken from their cached size.
 */
package com.obsatro.fitspecs.protobuf.lifeq;

import com.obsatro.fitspecs.protobuf.sport.Basicmessage;
import com.obsatro.fitspecs.protobuf.sport.Sportcommon;

/**
 * Acts only as a namespace: the interface declares no methods, and every message type sits inside
 * LifeQMessage.
 */
public interface Lifeqmessage {

    /**
     * Root message with one repeated field 1 of PacketWrapper entries, plus the nested types and
     * shared constants. Extending ExtendableMessageNano gives every class here unknown-field
     * storage, which each mergeFrom default branch relies on, and super.writeTo writes those
     * stored fields back out.
     */
    public static final class LifeQMessage extends com.google.protobuf.nano.ExtendableMessageNano<LifeQMessage> {

        private static volatile LifeQMessage[] _emptyArray;
        /**
         * Returns one shared zero-length array, created on the first call. Callers get a non-null
         * default for a repeated field without allocating per message. clear() below does this for
         * wrapper, using PacketWrapper's copy of this method.
         */
        public static LifeQMessage[] emptyArray() {
                // Lazily initializes the empty array
                if (_emptyArray == null) {
                        // The volatile read outside the lock keeps later calls lock-free. The
                        // library-wide LAZY_INIT_LOCK is shared by every emptyArray here, so first
                        // calls from different classes briefly wait on each other.
                        synchronized (
                                        com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
                                // Tested again under the lock because another thread may have
                                // created the array between the first test and taking the lock.
                                // Without this, two different empty arrays could be handed out.
                                if (_emptyArray == null) {
                                        _emptyArray = new LifeQMessage[0];
                                }
                        }
                }
                return _emptyArray;
        }

        // nested classes
        public static final class Sample extends com.google.protobuf.nano.ExtendableMessageNano<Sample> {

            /**
             * Sample holds seven unsigned 32-bit varint fields numbered 5 to 11. Field numbers 1
             * to 4 are not read here, so such fields in input land in unknown-field storage and
             * are written back unchanged by super.writeTo.
             */
            private static volatile Sample[] _emptyArray;
            /**
             * Same lazily created shared empty array as LifeQMessage.emptyArray, typed for Sample.
             */
            public static Sample[] emptyArray() {
                    // Lazily initializes the empty array
                    if (_emptyArray == null) {
                            synchronized (
                                            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
                                    if (_emptyArray == null) {
                                            _emptyArray = new Sample[0];
                                    }
                            }
                    }
                    return _emptyArray;
            }

            // fields
            public int g;
            /**
             * Each has-flag records that its value was read from input or set deliberately.
             * writeTo emits a field when the flag is true or the value is non-zero. So a zero goes
             * out only when the flag is set, and a non-zero value goes out even if the flag was
             * never set.
             */
            public boolean hasG;
            public int r;
            public boolean hasR;
            public int iR;
            public boolean hasIR;
            public int a;
            public boolean hasA;
            public int x;
            public boolean hasX;
            public int y;
            public boolean hasY;
            public int z;
            public boolean hasZ;

            /**
             * The constructor delegates to clear(), so a new instance and a reset instance share
             * one definition of the default state.
             */
            public Sample() {
                clear();
            }

            /**
             * Resets every value to zero and every flag to false, and drops any unknown fields
             * kept from an earlier parse. Returns this so calls can be chained.
             */
            public Sample clear() {
                this.g = 0;
                this.hasG = false;
                this.r = 0;
                this.hasR = false;
                this.iR = 0;
                this.hasIR = false;
                this.a = 0;
                this.hasA = false;
                this.x = 0;
                this.hasX = false;
                this.y = 0;
                this.hasY = false;
                this.z = 0;
                this.hasZ = false;
                unknownFieldData = null;
                // -1 marks the cached size as stale, so the next size request recomputes it
                // instead of reporting the size of the old contents.
                cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(
                            com.google.protobuf.nano.CodedOutputByteBufferNano output)
                            throws java.io.IOException {
                // Fields are written in ascending field-number order. writeUInt32 treats the int
                // as unsigned, so a negative int counts as a large value and takes five varint
                // bytes plus the one-byte tag.
                if (this.hasG || this.g != 0) {
                    output.writeUInt32(5, this.g);
                }
                if (this.hasR || this.r != 0) {
                    output.writeUInt32(6, this.r);
                }
                if (this.hasIR || this.iR != 0) {
                    output.writeUInt32(7, this.iR);
                }
                if (this.hasA || this.a != 0) {
                    output.writeUInt32(8, this.a);
                }
                if (this.hasX || this.x != 0) {
                    output.writeUInt32(9, this.x);
                }
                if (this.hasY || this.y != 0) {
                    output.writeUInt32(10, this.y);
                }
                if (this.hasZ || this.z != 0) {
                    output.writeUInt32(11, this.z);
                }
                // Unknown fields kept by mergeFrom are appended after the known ones.
                super.writeTo(output);
            }

            @Override
            protected int computeSerializedSize() {
                // Starts from the size of the kept unknown fields and adds each field under
                // exactly the test writeTo uses. If the two tests ever differed, the length prefix
                // written for an enclosing message would not match the bytes that follow. Example:
                // g = 300 with every other field zero and unset gives 1 tag byte plus 2 varint
                // bytes, so 3.
                int size = super.computeSerializedSize();
                if (this.hasG || this.g != 0) {
                    size += com.google.protobuf.nano.CodedOutputByteBufferNano
                                    .computeUInt32Size(5, this.g);
                }
                if (this.hasR || this.r != 0) {
                    size += com.google.protobuf.nano.CodedOutputByteBufferNano
                                    .computeUInt32Size(6, this.r);
                }
                if (this.hasIR || this.iR != 0) {
                    size += com.google.protobuf.nano.CodedOutputByteBufferNano
                                    .computeUInt32Size(7, this.iR);
                }
                if (this.hasA || this.a != 0) {
                    size += com.google.protobuf.nano.CodedOutputByteBufferNano
                                    .computeUInt32Size(8, this.a);
                }
                if (this.hasX || this.x != 0) {
                    size += com.google.protobuf.nano.CodedOutputByteBufferNano
                                    .computeUInt32Size(9, this.x);
                }
                if (this.hasY || this.y != 0) {
                    size += com.google.protobuf.nano.CodedOutputByteBufferNano
                                    .computeUInt32Size(10, this.y);
                }
                if (this.hasZ || this.z != 0) {
                    size += com.google.protobuf.nano.CodedOutputByteBufferNano
                                    .computeUInt32Size(11, this.z);
                }
                return size;
            }

            @Override
            public Sample mergeFrom(
                            com.google.protobuf.nano.CodedInputByteBufferNano input)
                            throws java.io.IOException {
                // Reads tags until readTag returns 0, which happens at the end of the input or of
                // the enclosing message's length limit. Each case constant is a wire tag: field
                // number shifted left three bits, ORed with the wire type. So 40 is field 5 with
                // type 0 (varint), and 88 is field 11. A repeated occurrence of a field overwrites
                // the earlier value.
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0 :
                            return this;
                        case 40 : {
                            this.g = input.readUInt32();
                            this.hasG = true;
                            break;
                        }
                        case 48 : {
                            this.r = input.readUInt32();
                            this.hasR = true;
                            break;
                        }
                        case 56 : {
                            this.iR = input.readUInt32();
                            this.hasIR = true;
                            break;
                        }
                        case 64 : {
                            this.a = input.readUInt32();
                            this.hasA = true;
                            break;
                        }
                        case 72 : {
                            this.x = input.readUInt32();
                            this.hasX = true;
                            break;
                        }
                        case 80 : {
                            this.y = input.readUInt32();
                            this.hasY = true;
                            break;
                        }
                        case 88 : {
                            this.z = input.readUInt32();
                            this.hasZ = true;
                            break;
                        }
                        default : {
                            // storeUnknownField skips and keeps any other field. It returns false
                            // on an end-group tag, which ends this message's parse.
                            if (!super.storeUnknownField(input, tag)) {
                                return this;
                            }
                            break;
                        }
                    }
                }
            }

            public static Sample parseFrom(byte[] data)
                            throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
                // Parses a complete byte array into a fresh Sample. The library helper raises
                // InvalidProtocolBufferNanoException when the bytes are malformed or stop in the
                // middle of a field.
                return com.google.protobuf.nano.MessageNano.mergeFrom(new Sample(), data);
            }

            public static Sample parseFrom(
                            com.google.protobuf.nano.CodedInputByteBufferNano input)
                            throws java.io.IOException {
                // Reads from an existing stream until its end, its current limit or an end-group
                // tag. The stream is left after the consumed bytes, so one message can be taken
                // from a larger buffer whose limit the caller has set.
                return new Sample().mergeFrom(input);
            }
        }

        /**
         * Heartrate carries two signed 32-bit values in fixed four-byte form, fields 1 and 2. With
         * the fixed encoding, every present field takes exactly five bytes (tag plus four),
         * whatever its sign or size.
         */
        public static final class Heartrate extends com.google.protobuf.nano.ExtendableMessageNano<Heartrate> {

            private static volatile Heartrate[] _emptyArray;
            public static Heartrate[] emptyArray() {
                    // Lazily initializes the empty array
                    if (_emptyArray == null) {
                            synchronized (
                                            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
                                    if (_emptyArray == null) {
                                            _emptyArray = new Heartrate[0];
                                    }
                            }
                    }
                    return _emptyArray;
            }

            // fields
            public int value;
            /**
             * Same presence rule as in Sample: a field is written when its flag is set or its
             * value is non-zero.
             */
            public boolean hasValue;
            public int snr;
            public boolean hasSnr;

            public Heartrate() {
                clear();
            }

            public Heartrate clear() {
                this.value = 0;
                this.hasValue = false;
                this.snr = 0;
                this.hasSnr = false;
                unknownFieldData = null;
                cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(
                            com.google.protobuf.nano.CodedOutputByteBufferNano output)
                            throws java.io.IOException {
                if (this.hasValue || this.value != 0) {
                    // writeSFixed32 writes the int in four little-endian bytes, so a negative
                    // value costs no more than a positive one.
                    output.writeSFixed32(1, this.value);
                }
                if (this.hasSnr || this.snr != 0) {
                    output.writeSFixed32(2, this.snr);
                }
                super.writeTo(output);
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                // Example: value = 72 and snr = 0 with hasSnr false gives 5 bytes. Setting hasSnr
                // adds another 5 even though snr is zero.
                if (this.hasValue || this.value != 0) {
                    size += com.google.protobuf.nano.CodedOutputByteBufferNano
                                    .computeSFixed32Size(1, this.value);
                }
                if (this.hasSnr || this.snr != 0) {
                    size += com.google.protobuf.nano.CodedOutputByteBufferNano
                                    .computeSFixed32Size(2, this.snr);
                }
                return size;
            }

            @Override
            public Heartrate mergeFrom(
                            com.google.protobuf.nano.CodedInputByteBufferNano input)
                            throws java.io.IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0 :
                            return this;
                        // 13 is field 1 with wire type 5 (32-bit fixed), and 21 is field 2 with
                        // the same type. A field 1 sent with another wire type produces a
                        // different tag and goes to unknown storage instead.
                        case 13 : {
                            this.value = input.readSFixed32();
                            this.hasValue = true;
                            break;
                        }
                        case 21 : {
                            this.snr = input.readSFixed32();
                            this.hasSnr = true;
                            break;
                        }
                        default : {
                            if (!super.storeUnknownField(input, tag)) {
                                return this;
                            }
                            break;
                        }
                    }
                }
            }

            public static Heartrate parseFrom(byte[] data)
                            throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
                return com.google.protobuf.nano.MessageNano.mergeFrom(new Heartrate(), data);
            }

            public static Heartrate parseFrom(
                            com.google.protobuf.nano.CodedInputByteBufferNano input)
                            throws java.io.IOException {
                return new Heartrate().mergeFrom(input);
            }
        }

        /**
         * AfeSettings holds one 64-bit value as field 1 in fixed eight-byte form, always nine
         * bytes on the wire when present.
         */
        public static final class AfeSettings extends com.google.protobuf.nano.ExtendableMessageNano<AfeSettings> {

            private static volatile AfeSettings[] _emptyArray;
            public static AfeSettings[] emptyArray() {
                    // Lazily initializes the empty array
                    if (_emptyArray == null) {
                            synchronized (
                                            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
                                    if (_emptyArray == null) {
                                            _emptyArray = new AfeSettings[0];
                                    }
                            }
                    }
                    return _emptyArray;
            }

            // fields
            public long retrieved;
            public boolean hasRetrieved;

            public AfeSettings() {
                clear();
            }

            public AfeSettings clear() {
                this.retrieved = 0L;
                this.hasRetrieved = false;
                unknownFieldData = null;
                cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(
                            com.google.protobuf.nano.CodedOutputByteBufferNano output)
                            throws java.io.IOException {
                // The long is compared with 0L, so a non-zero value is written even when
                // hasRetrieved was never set.
                if (this.hasRetrieved || this.retrieved != 0L) {
                    output.writeFixed64(1, this.retrieved);
                }
                super.writeTo(output);
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (this.hasRetrieved || this.retrieved != 0L) {
                    size += com.google.protobuf.nano.CodedOutputByteBufferNano
                                    .computeFixed64Size(1, this.retrieved);
                }
                return size;
            }

            @Override
            public AfeSettings mergeFrom(
                            com.google.protobuf.nano.CodedInputByteBufferNano input)
                            throws java.io.IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0 :
                            return this;
                        // 9 is field 1 with wire type 1 (64-bit fixed). The eight bytes are read
                        // as-is into the long, so the full unsigned range maps onto Java's signed
                        // range.
                        case 9 : {
                            this.retrieved = input.readFixed64();
                            this.hasRetrieved = true;
                            break;
                        }
                        default : {
                            if (!super.storeUnknownField(input, tag)) {
                                return this;
                            }
                            break;
                        }
                    }
                }
            }

            public static AfeSettings parseFrom(byte[] data)
                            throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
                return com.google.protobuf.nano.MessageNano.mergeFrom(new AfeSettings(), data);
            }

            public static AfeSettings parseFrom(
                            com.google.protobuf.nano.CodedInputByteBufferNano input)
                            throws java.io.IOException {
                return new AfeSettings().mergeFrom(input);
            }
        }

        /**
         * SystemDetails groups three optional sub-messages as fields 1 to 3. Presence here is a
         * null test rather than a has-flag, so assigning null to a field removes it from the
         * output.
         */
        public static final class SystemDetails extends com.google.protobuf.nano.ExtendableMessageNano<SystemDetails> {

            private static volatile SystemDetails[] _emptyArray;
            public static SystemDetails[] emptyArray() {
                    // Lazily initializes the empty array
                    if (_emptyArray == null) {
                            synchronized (
                                            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
                                    if (_emptyArray == null) {
                                            _emptyArray = new SystemDetails[0];
                                    }
                            }
                    }
                    return _emptyArray;
            }

            // fields
            public Sportcommon.DeviceInfo deviceInfo;
            /**
             * Typed with the AlgorithmBuild class declared further down in LifeQMessage, so its
             * encoding is defined in this file.
             */
            public com.obsatro.fitspecs.protobuf.lifeq.Lifeqmessage.LifeQMessage.AlgorithmBuild algorithmInfo;
            public Sportcommon.VersionNumber agcInfo;

            public SystemDetails() {
                clear();
            }

            public SystemDetails clear() {
                // Only the references are dropped. The sub-message objects themselves are left as
                // they were, so objects a caller obtained earlier keep their contents.
                this.deviceInfo = null;
                this.algorithmInfo = null;
                this.agcInfo = null;
                unknownFieldData = null;
                cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(
                            com.google.protobuf.nano.CodedOutputByteBufferNano output)
                            throws java.io.IOException {
                if (this.deviceInfo != null) {
                    // writeMessage writes the tag, then the sub-message length, then its bytes.
                    // The length comes from the sub-message's cached size, which
                    // computeSerializedSize fills in through computeMessageSize. Changing a
                    // sub-message after sizing and before writing would leave that prefix stale.
                    output.writeMessage(1, this.deviceInfo);
                }
                if (this.algorithmInfo != null) {
                    output.writeMessage(2, this.algorithmInfo);
                }
                if (this.agcInfo != null) {
                    output.writeMessage(3, this.agcInfo);
                }
                super.writeTo(output);
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (this.deviceInfo != null) {
                    // computeMessageSize counts the tag, the length varint and the sub-message's
                    // own size, and caches that inner size for the writeTo that follows.
                    size += com.google.protobuf.nano.CodedOutputByteBufferNano
                                    .computeMessageSize(1, this.deviceInfo);
                }
                if (this.algorithmInfo != null) {
                    size += com.google.protobuf.nano.CodedOutputByteBufferNano
                                    .computeMessageSize(2, this.algorithmInfo);
                }
                if (this.agcInfo != null) {
                    size += com.google.protobuf.nano.CodedOutputByteBufferNano
                                    .computeMessageSize(3, this.agcInfo);
                }
                return size;
            }

            @Override
            public SystemDetails mergeFrom(
                            com.google.protobuf.nano.CodedInputByteBufferNano input)
                            throws java.io.IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0 :
                            return this;
                        case 10 : {
                            // A sub-message is created only on its first occurrence; tags 10, 18
                            // and 26 are fields 1 to 3 with wire type 2 (length-delimited). A
                            // later occurrence of the same field is merged into the same object by
                            // readMessage. Scalars in the later copy overwrite, and fields it
                            // lacks keep their earlier values.
                            if (this.deviceInfo == null) {
                                this.deviceInfo = new Sportcommon.DeviceInfo();
                            }
                            input.readMessage(this.deviceInfo);
                            break;
                        }
                        case 18 : {
                            if (this.algorithmInfo == null) {
                                this.algorithmInfo = new com.obsatro.fitspecs.protobuf.lifeq.Lifeqmessage.LifeQMessage.AlgorithmBuild();
                            }
                            input.readMessage(this.algorithmInfo);
                            break;
                        }
                        case 26 : {
                            if (this.agcInfo == null) {
                                this.agcInfo = new Sportcommon.VersionNumber();
                            }
                            input.readMessage(this.agcInfo);
                            break;
                        }
                        default : {
                            if (!super.storeUnknownField(input, tag)) {
                                return this;
                            }
                            break;
                        }
                    }
                }
            }

            public static SystemDetails parseFrom(byte[] data)
                            throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
                return com.google.protobuf.nano.MessageNano.mergeFrom(new SystemDetails(), data);
            }

            public static SystemDetails parseFrom(
                            com.google.protobuf.nano.CodedInputByteBufferNano input)
                            throws java.io.IOException {
                return new SystemDetails().mergeFrom(input);
            }
        }

        /**
         * Contents is the payload of a Packet. It handles fields 2, 3, 4, 6, 7, 10, 12, 13 and 14,
         * with the encoding chosen per field. Field numbers 1, 5, 8, 9 and 11 are not handled here
         * and pass through as unknown fields.
         */
        public static final class Contents extends com.google.protobuf.nano.ExtendableMessageNano<Contents> {

            private static volatile Contents[] _emptyArray;
            public static Contents[] emptyArray() {
                    // Lazily initializes the empty array
                    if (_emptyArray == null) {
                            synchronized (
                                            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
                                    if (_emptyArray == null) {
                                            _emptyArray = new Contents[0];
                                    }
                            }
                    }
                    return _emptyArray;
            }

            // fields
            public int utcTimestamp;
            /**
             * The presence flags follow the Sample rule. system has no flag and counts as present
             * exactly when it is non-null.
             */
            public boolean hasUtcTimestamp;
            public int watchOffsetSeconds;
            public boolean hasWatchOffsetSeconds;
            public com.obsatro.fitspecs.protobuf.lifeq.Lifeqmessage.LifeQMessage.SystemDetails system;
            public long sampleLedPackedAsFuint64;
            public boolean hasSampleLedPackedAsFuint64;
            public long sampleXyzPackedAsUint64;
            public boolean hasSampleXyzPackedAsUint64;
            public long afeRetrieved;
            public boolean hasAfeRetrieved;
            public int hrValue;
            public boolean hasHrValue;
            public int hrSnr;
            public boolean hasHrSnr;
            public int hrOnskin;
            public boolean hasHrOnskin;

            public Contents() {
                clear();
            }

            /**
             * Returns every scalar to zero and every flag to false, and drops the SystemDetails
             * reference. The next size request recomputes from scratch.
             */
            public Contents clear() {
                this.utcTimestamp = 0;
                this.hasUtcTimestamp = false;
                this.watchOffsetSeconds = 0;
                this.hasWatchOffsetSeconds = false;
                this.system = null;
                this.sampleLedPackedAsFuint64 = 0L;
                this.hasSampleLedPackedAsFuint64 = false;
                this.sampleXyzPackedAsUint64 = 0L;
                this.hasSampleXyzPackedAsUint64 = false;
                this.afeRetrieved = 0L;
                this.hasAfeRetrieved = false;
                this.hrValue = 0;
                this.hasHrValue = false;
                this.hrSnr = 0;
                this.hasHrSnr = false;
                this.hrOnskin = 0;
                this.hasHrOnskin = false;
                unknownFieldData = null;
                cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(
                            com.google.protobuf.nano.CodedOutputByteBufferNano output)
                            throws java.io.IOException {
                if (this.hasUtcTimestamp || this.utcTimestamp != 0) {
                    // writeFixed32 writes four raw bytes, so any utcTimestamp costs five bytes in
                    // total. A wire value above 2^31 - 1 shows up in this int as a negative
                    // number.
                    output.writeFixed32(2, this.utcTimestamp);
                }
                if (this.hasWatchOffsetSeconds || this.watchOffsetSeconds != 0) {
                    // writeSInt32 zigzag-encodes the offset so negative values stay short. For
                    // example, -3600 becomes 7199, a two-byte varint and three bytes with the tag.
                    // writeInt32 would spend ten bytes plus the tag on any negative value.
                    output.writeSInt32(3, this.watchOffsetSeconds);
                }
                if (this.system != null) {
                    output.writeMessage(4, this.system);
                }
                if (this.hasSampleLedPackedAsFuint64 || this.sampleLedPackedAsFuint64 != 0L) {
                    // Field 6 uses a fixed 64-bit encoding, always nine bytes. Field 7 below uses
                    // an unsigned varint, which takes from 1 to 10 bytes depending on the highest
                    // set bit. A value using 48 bits takes 7 bytes, 8 with the tag.
                    output.writeFixed64(6, this.sampleLedPackedAsFuint64);
                }
                if (this.hasSampleXyzPackedAsUint64 || this.sampleXyzPackedAsUint64 != 0L) {
                    output.writeUInt64(7, this.sampleXyzPackedAsUint64);
                }
                if (this.hasAfeRetrieved || this.afeRetrieved != 0L) {
                    output.writeFixed64(10, this.afeRetrieved);
                }
                if (this.hasHrValue || this.hrValue != 0) {
                    // Fields 12 and 13 use fixed signed 32-bit encoding like Heartrate, five bytes
                    // each when present.
                    output.writeSFixed32(12, this.hrValue);
                }
                if (this.hasHrSnr || this.hrSnr != 0) {
                    output.writeSFixed32(13, this.hrSnr);
                }
                if (this.hrOnskin != 0 || this.hasHrOnskin) {
                    // No range check is made when writing. The restriction to the three
                    // skin-status constants applies only in mergeFrom, so any int set here is sent
                    // as a plain int32 varint.
                    output.writeInt32(14, this.hrOnskin);
                }
                super.writeTo(output);
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                // Mirrors writeTo test for test. Example: utcTimestamp set and watchOffsetSeconds
                // = -3600, with nothing else present, gives 5 + 3 = 8 bytes.
                if (this.hasUtcTimestamp || this.utcTimestamp != 0) {
                    size += com.google.protobuf.nano.CodedOutputByteBufferNano
                                    .computeFixed32Size(2, this.utcTimestamp);
                }
                if (this.hasWatchOffsetSeconds || this.watchOffsetSeconds != 0) {
                    size += com.google.protobuf.nano.CodedOutputByteBufferNano
                                    .computeSInt32Size(3, this.watchOffsetSeconds);
                }
                if (this.system != null) {
                    size += com.google.protobuf.nano.CodedOutputByteBufferNano
                                    .computeMessageSize(4, this.system);
                }
                if (this.hasSampleLedPackedAsFuint64 || this.sampleLedPackedAsFuint64 != 0L) {
                    size += com.google.protobuf.nano.CodedOutputByteBufferNano
                                    .computeFixed64Size(6, this.sampleLedPackedAsFuint64);
                }
                if (this.hasSampleXyzPackedAsUint64 || this.sampleXyzPackedAsUint64 != 0L) {
                    size += com.google.protobuf.nano.CodedOutputByteBufferNano
                                    .computeUInt64Size(7, this.sampleXyzPackedAsUint64);
                }
                if (this.hasAfeRetrieved || this.afeRetrieved != 0L) {
                    size += com.google.protobuf.nano.CodedOutputByteBufferNano
                                    .computeFixed64Size(10, this.afeRetrieved);
                }
                if (this.hasHrValue || this.hrValue != 0) {
                    size += com.google.protobuf.nano.CodedOutputByteBufferNano
                                    .computeSFixed32Size(12, this.hrValue);
                }
                if (this.hasHrSnr || this.hrSnr != 0) {
                    size += com.google.protobuf.nano.CodedOutputByteBufferNano
                                    .computeSFixed32Size(13, this.hrSnr);
                }
                if (this.hrOnskin != 0 || this.hasHrOnskin) {
                    size += com.google.protobuf.nano.CodedOutputByteBufferNano
                                    .computeInt32Size(14, this.hrOnskin);
                }
                return size;
            }

            @Override
            public Contents mergeFrom(
                            com.google.protobuf.nano.CodedInputByteBufferNano input)
                            throws java.io.IOException {
                while (true) {
                    int tag = input.readTag();
                    // Tags decode as follows: 21 is field 2 type 5; 24 is field 3 varint; 34 is
                    // field 4 length-delimited; 49 is field 6 type 1; 56 is field 7 varint; 81 is
                    // field 10 type 1; 101 and 109 are fields 12 and 13 type 5; 112 is field 14
                    // varint.
                    switch (tag) {
                        case 0 :
                            return this;
                        case 21 : {
                            this.utcTimestamp = input.readFixed32();
                            this.hasUtcTimestamp = true;
                            break;
                        }
                        case 24 : {
                            this.watchOffsetSeconds = input.readSInt32();
                            this.hasWatchOffsetSeconds = true;
                            break;
                        }
                        case 34 : {
                            // SystemDetails is created on the first field 4 only. Later
                            // occurrences merge into the same object.
                            if (this.system == null) {
                                this.system = new com.obsatro.fitspecs.protobuf.lifeq.Lifeqmessage.LifeQMessage.SystemDetails();
                            }
                            input.readMessage(this.system);
                            break;
                        }
                        case 49 : {
                            this.sampleLedPackedAsFuint64 = input.readFixed64();
                            this.hasSampleLedPackedAsFuint64 = true;
                            break;
                        }
                        case 56 : {
                            this.sampleXyzPackedAsUint64 = input.readUInt64();
                            this.hasSampleXyzPackedAsUint64 = true;
                            break;
                        }
                        case 81 : {
                            this.afeRetrieved = input.readFixed64();
                            this.hasAfeRetrieved = true;
                            break;
                        }
                        case 101 : {
                            this.hrValue = input.readSFixed32();
                            this.hasHrValue = true;
                            break;
                        }
                        case 109 : {
                            this.hrSnr = input.readSFixed32();
                            this.hasHrSnr = true;
                            break;
                        }
                        case 112 : {
                            // The raw int is kept only when it equals HR_SKINSTATUS_UNKNOWN,
                            // OFF_SKIN or ON_SKIN (0, 1 or 2). Any other value, say 5, is consumed
                            // and dropped. hrOnskin and hasHrOnskin stay as they were, and the
                            // value is not kept as an unknown field either.
                            int value = input.readInt32();
                            switch (value) {
                                case com.obsatro.fitspecs.protobuf.lifeq.Lifeqmessage.LifeQMessage.HR_SKINSTATUS_UNKNOWN :
                                case com.obsatro.fitspecs.protobuf.lifeq.Lifeqmessage.LifeQMessage.HR_SKINSTATUS_OFF_SKIN :
                                case com.obsatro.fitspecs.protobuf.lifeq.Lifeqmessage.LifeQMessage.HR_SKINSTATUS_ON_SKIN : {
                                        this.hrOnskin = value;
                                        this.hasHrOnskin = true;
                                    }
                            }
                            // Ends the outer case 112 whether or not the value matched; the inner
                            // switch has no default branch.
                            break;
                        }
                        default : {
                            if (!super.storeUnknownField(input, tag)) {
                                return this;
                            }
                            break;
                        }
                    }
                }
            }

            public static Contents parseFrom(byte[] data)
                            throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
                return com.google.protobuf.nano.MessageNano.mergeFrom(new Contents(), data);
            }

            public static Contents parseFrom(
                            com.google.protobuf.nano.CodedInputByteBufferNano input)
                            throws java.io.IOException {
                return new Contents().mergeFrom(input);
            }
        }

        /**
         * Packet wraps a single Contents as field 1. An absent Contents is null and writes
         * nothing, so an empty Packet serialises to zero bytes apart from any unknown fields.
         */
        public static final class Packet extends com.google.protobuf.nano.ExtendableMessageNano<Packet> {

            private static volatile Packet[] _emptyArray;
            public static Packet[] emptyArray() {
                    // Lazily initializes the empty array
                    if (_emptyArray == null) {
                            synchronized (
                                            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
                                    if (_emptyArray == null) {
                                            _emptyArray = new Packet[0];
                                    }
                            }
                    }
                    return _emptyArray;
            }

            // fields
            public com.obsatro.fitspecs.protobuf.lifeq.Lifeqmessage.LifeQMessage.Contents contents;

            public Packet() {
                clear();
            }

            public Packet clear() {
                this.contents = null;
                unknownFieldData = null;
                cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(
                            com.google.protobuf.nano.CodedOutputByteBufferNano output)
                            throws java.io.IOException {
                if (this.contents != null) {
                    output.writeMessage(1, this.contents);
                }
                super.writeTo(output);
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (this.contents != null) {
                    size += com.google.protobuf.nano.CodedOutputByteBufferNano
                                    .computeMessageSize(1, this.contents);
                }
                return size;
            }

            @Override
            public Packet mergeFrom(
                            com.google.protobuf.nano.CodedInputByteBufferNano input)
                            throws java.io.IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0 :
                            return this;
                        // Tag 10 is field 1, length-delimited. A repeated occurrence merges into
                        // the same Contents object rather than replacing it.
                        case 10 : {
                            if (this.contents == null) {
                                this.contents = new com.obsatro.fitspecs.protobuf.lifeq.Lifeqmessage.LifeQMessage.Contents();
                            }
                            input.readMessage(this.contents);
                            break;
                        }
                        default : {
                            if (!super.storeUnknownField(input, tag)) {
                                return this;
                            }
                            break;
                        }
                    }
                }
            }

            public static Packet parseFrom(byte[] data)
                            throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
                return com.google.protobuf.nano.MessageNano.mergeFrom(new Packet(), data);
            }

            public static Packet parseFrom(
                            com.google.protobuf.nano.CodedInputByteBufferNano input)
                            throws java.io.IOException {
                return new Packet().mergeFrom(input);
            }
        }

        /**
         * PacketWrapper holds a oneof: at most one of four packet messages, fields 6 to 9, is set
         * at a time. The object is kept in packets_ and its field number in packetsCase_, where 0
         * means none. Because the case value equals the field number, every method picks the
         * branch by comparing packetsCase_ with 6, 7, 8 or 9.
         */
        public static final class PacketWrapper extends com.google.protobuf.nano.ExtendableMessageNano<PacketWrapper> {

            private static volatile PacketWrapper[] _emptyArray;
            public static PacketWrapper[] emptyArray() {
                    // Lazily initializes the empty array
                    if (_emptyArray == null) {
                            synchronized (
                                            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
                                    if (_emptyArray == null) {
                                            _emptyArray = new PacketWrapper[0];
                                    }
                            }
                    }
                    return _emptyArray;
            }

            // oneof packets
            public static final int CHECKSUM_TYPE_PACKET_FIELD_NUMBER = 6;
            public static final int RE_SYNC_PACKET_FIELD_NUMBER = 7;
            public static final int PACKET_FIELD_NUMBER = 8;
            public static final int CHECKSUM_PACKET_FIELD_NUMBER = 9;
            /**
             * Holds the single active packet object, or null when packetsCase_ is 0. Its runtime
             * class matches the case, which the getters' casts depend on.
             */
            private Object packets_;
            private int packetsCase_ = 0;
            /**
             * Returns 0 when nothing is set, otherwise one of the four *_FIELD_NUMBER constants
             * above.
             */
            public int getPacketsCase() {
                return this.packetsCase_;
            }
            /**
             * Resets both fields together so the case and the stored object never disagree.
             */
            public PacketWrapper clearPackets() {
                    this.packetsCase_ = 0;
                    this.packets_ = null;
                    return this;
            }

            /**
             * True only while field 6 is the active case. Setting any other alternative makes it
             * false.
             */
            public boolean hasChecksumTypePacket() {
                return this.packetsCase_ == 6;
            }
            /**
             * Returns null unless field 6 is active, so a null here does not tell a caller which
             * alternative is set.
             */
            public Basicmessage.BasicMessage.ChecksumTypePacket getChecksumTypePacket() {
                return this.packetsCase_ == 6 ? (Basicmessage.BasicMessage.ChecksumTypePacket) this.packets_ : null;
            }
            /**
             * Rejects null, so a non-zero case is never paired with a null object. Setting
             * replaces whichever alternative was active, with no merging into it.
             */
            public PacketWrapper setChecksumTypePacket(Basicmessage.BasicMessage.ChecksumTypePacket value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.packetsCase_ = 6;
                this.packets_ = value;
                return this;
            }

            public boolean hasReSyncPacket() {
                return this.packetsCase_ == 7;
            }
            public Basicmessage.BasicMessage.ReSyncPacket getReSyncPacket() {
                return this.packetsCase_ == 7 ? (Basicmessage.BasicMessage.ReSyncPacket) this.packets_ : null;
            }
            /**
             * Same replace-on-set rule as setChecksumTypePacket, for field 7.
             */
            public PacketWrapper setReSyncPacket(Basicmessage.BasicMessage.ReSyncPacket value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.packetsCase_ = 7;
                this.packets_ = value;
                return this;
            }

            public boolean hasPacket() {
                return this.packetsCase_ == 8;
            }
            public Packet getPacket() {
                return this.packetsCase_ == 8 ? (Packet) this.packets_ : null;
            }
            /**
             * Same replace-on-set rule, for field 8. The Packet object is stored directly, so
             * later edits to it through the caller's reference show up here.
             */
            public PacketWrapper setPacket(Packet value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.packetsCase_ = 8;
                this.packets_ = value;
                return this;
            }

            public boolean hasChecksumPacket() {
                return this.packetsCase_ == 9;
            }
            public Basicmessage.BasicMessage.ChecksumPacket getChecksumPacket() {
                return this.packetsCase_ == 9 ? (Basicmessage.BasicMessage.ChecksumPacket) this.packets_ : null;
            }
            /**
             * Same replace-on-set rule, for field 9.
             */
            public PacketWrapper setChecksumPacket(Basicmessage.BasicMessage.ChecksumPacket value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.packetsCase_ = 9;
                this.packets_ = value;
                return this;
            }

            public PacketWrapper() {
                clear();
            }

            public PacketWrapper clear() {
                // Resets the oneof through clearPackets so clear() and clearPackets agree on the
                // empty state.
                clearPackets();
                unknownFieldData = null;
                cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(
                            com.google.protobuf.nano.CodedOutputByteBufferNano output)
                            throws java.io.IOException {
                // packetsCase_ holds a single value, so at most one of these four branches writes.
                // Each stored type is a MessageNano, which is all writeMessage needs.
                if (this.packetsCase_ == 6) {
                    output.writeMessage(6, (com.google.protobuf.nano.MessageNano) this.packets_);
                }
                if (this.packetsCase_ == 7) {
                    output.writeMessage(7, (com.google.protobuf.nano.MessageNano) this.packets_);
                }
                if (this.packetsCase_ == 8) {
                    output.writeMessage(8, (com.google.protobuf.nano.MessageNano) this.packets_);
                }
                if (this.packetsCase_ == 9) {
                    output.writeMessage(9, (com.google.protobuf.nano.MessageNano) this.packets_);
                }
                super.writeTo(output);
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                // Uses the same case tests as writeTo, so the size covers exactly the one
                // alternative that would be written.
                if (this.packetsCase_ == 6) {
                    size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(
                                    6, (com.google.protobuf.nano.MessageNano) this.packets_);
                }
                if (this.packetsCase_ == 7) {
                    size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(
                                    7, (com.google.protobuf.nano.MessageNano) this.packets_);
                }
                if (this.packetsCase_ == 8) {
                    size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(
                                    8, (com.google.protobuf.nano.MessageNano) this.packets_);
                }
                if (this.packetsCase_ == 9) {
                    size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(
                                    9, (com.google.protobuf.nano.MessageNano) this.packets_);
                }
                return size;
            }

            @Override
            public PacketWrapper mergeFrom(
                            com.google.protobuf.nano.CodedInputByteBufferNano input)
                            throws java.io.IOException {
                while (true) {
                    int tag = input.readTag();
                    // The default branch is listed before the cases. This does not change
                    // matching, since Java selects a case by value. Tags 50, 58, 66 and 74 are
                    // fields 6 to 9 with wire type 2.
                    switch (tag) {
                        case 0 :
                            return this;
                        default : {
                            if (!super.storeUnknownField(input, tag)) {
                                return this;
                            }
                            break;
                        }
                        case 50 : {
                            // A new object is created when the active case differs, discarding any
                            // other alternative parsed earlier. When the same field appears twice,
                            // the second copy merges into the first. Example: input holding field
                            // 8 and then field 6 ends with case 6 and the Packet gone.
                            if (this.packetsCase_ != 6) {
                                    this.packets_ = new com.obsatro.fitspecs.protobuf.sport.Basicmessage.BasicMessage.ChecksumTypePacket();
                            }
                            input.readMessage(
                                            (com.google.protobuf.nano.MessageNano) this.packets_);
                            this.packetsCase_ = 6;
                            break;
                        }
                        case 58 : {
                            if (this.packetsCase_ != 7) {
                                    this.packets_ = new com.obsatro.fitspecs.protobuf.sport.Basicmessage.BasicMessage.ReSyncPacket();
                            }
                            input.readMessage(
                                            (com.google.protobuf.nano.MessageNano) this.packets_);
                            this.packetsCase_ = 7;
                            break;
                        }
                        case 66 : {
                            if (this.packetsCase_ != 8) {
                                    this.packets_ = new com.obsatro.fitspecs.protobuf.lifeq.Lifeqmessage.LifeQMessage.Packet();
                            }
                            input.readMessage(
                                            (com.google.protobuf.nano.MessageNano) this.packets_);
                            this.packetsCase_ = 8;
                            break;
                        }
                        case 74 : {
                            if (this.packetsCase_ != 9) {
                                    this.packets_ = new com.obsatro.fitspecs.protobuf.sport.Basicmessage.BasicMessage.ChecksumPacket();
                            }
                            input.readMessage(
                                            (com.google.protobuf.nano.MessageNano) this.packets_);
                            this.packetsCase_ = 9;
                            break;
                        }
                    }
                }
            }

            public static PacketWrapper parseFrom(byte[] data)
                            throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
                // Parses a whole byte array into a fresh PacketWrapper. Malformed input raises
                // InvalidProtocolBufferNanoException.
                return com.google.protobuf.nano.MessageNano.mergeFrom(new PacketWrapper(), data);
            }

            public static PacketWrapper parseFrom(
                            com.google.protobuf.nano.CodedInputByteBufferNano input)
                            throws java.io.IOException {
                return new PacketWrapper().mergeFrom(input);
            }
        }


        /**
         * AlgorithmBuild pairs a UTF-8 string as field 1 with an optional VersionNumber
         * sub-message as field 2.
         */
        public static final class AlgorithmBuild extends com.google.protobuf.nano.ExtendableMessageNano<AlgorithmBuild> {

            private static volatile AlgorithmBuild[] _emptyArray;
            public static AlgorithmBuild[] emptyArray() {
                    // Lazily initializes the empty array
                    if (_emptyArray == null) {
                            synchronized (
                                            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
                                    if (_emptyArray == null) {
                                            _emptyArray = new AlgorithmBuild[0];
                                    }
                            }
                    }
                    return _emptyArray;
            }

            // fields
            public String algorithmName;
            public boolean hasAlgorithmName;
            public Sportcommon.VersionNumber algorithmVersion;

            public AlgorithmBuild() {
                clear();
            }

            public AlgorithmBuild clear() {
                // algorithmName must stay non-null, because writeTo and computeSerializedSize call
                // equals on it directly. A null there would throw NullPointerException during
                // serialisation.
                this.algorithmName = "";
                this.hasAlgorithmName = false;
                algorithmVersion = null;
                unknownFieldData = null;
                cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(
                            com.google.protobuf.nano.CodedOutputByteBufferNano output)
                            throws java.io.IOException {
                // An empty name is written only when hasAlgorithmName is true. Because parsing
                // always sets the flag, an empty name that arrived on the wire is sent back out.
                if (hasAlgorithmName || !algorithmName.equals("")) {
                    output.writeString(1, algorithmName);
                }
                if (algorithmVersion != null) {
                    output.writeMessage(2, algorithmVersion);
                }
                super.writeTo(output);
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (hasAlgorithmName || !algorithmName.equals("")) {
                    // computeStringSize counts the tag, the length varint and the UTF-8 byte
                    // count. For example, "abc" gives 1 + 1 + 3 = 5.
                    size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(
                                    1, algorithmName);
                }
                if (algorithmVersion != null) {
                    size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(
                                    2, algorithmVersion);
                }
                return size;
            }

            @Override
            public AlgorithmBuild mergeFrom(
                            com.google.protobuf.nano.CodedInputByteBufferNano input)
                            throws java.io.IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0 :
                            return this;
                        case 10 : {
                            // Tag 10 is field 1, length-delimited. A second occurrence replaces
                            // the name outright, while tag 18 merges into the existing version
                            // object.
                            algorithmName = input.readString();
                            hasAlgorithmName = true;
                            break;
                        }
                        case 18 : {
                            if (algorithmVersion == null) {
                                algorithmVersion = new Sportcommon.VersionNumber();
                            }
                            input.readMessage(algorithmVersion);
                            break;
                        }
                        default : {
                            if (!super.storeUnknownField(input, tag)) {
                                return this;
                            }
                            break;
                        }
                    }
                }
            }

            public static AlgorithmBuild parseFrom(byte[] data)
                            throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
                return com.google.protobuf.nano.MessageNano.mergeFrom(new AlgorithmBuild(), data);
            }

            public static AlgorithmBuild parseFrom(
                            com.google.protobuf.nano.CodedInputByteBufferNano input)
                            throws java.io.IOException {
                return new AlgorithmBuild().mergeFrom(input);
            }
        }

        // static fields

        public static final int LED_G_LSHIFT = 0;
        /**
         * Read as shift and width, the four LED pairs place G, R, IR and A at shifts 0, 16, 32 and
         * 48, each 16 bits wide. Together they cover bits 0 to 63 of a 64-bit value with no
         * overlap.
         */
        public static final int LED_G_BITS = 16;
        public static final int LED_R_LSHIFT = 16;
        public static final int LED_R_BITS = 16;
        public static final int LED_IR_LSHIFT = 32;
        public static final int LED_IR_BITS = 16;
        public static final int LED_A_LSHIFT = 48;
        public static final int LED_A_BITS = 16;
        /**
         * X, Y and Z use shifts 0, 16 and 32 with 16 bits each. They cover bits 0 to 47 and leave
         * bits 48 to 63 unassigned.
         */
        public static final int ACCEL_X_LSHIFT = 0;
        public static final int ACCEL_X_BITS = 16;
        public static final int ACCEL_Y_LSHIFT = 16;
        public static final int ACCEL_Y_BITS = 16;
        public static final int ACCEL_Z_LSHIFT = 32;
        public static final int ACCEL_Z_BITS = 16;
        /**
         * These three values are the only ones Contents.mergeFrom accepts for field 14. The case
         * labels there need compile-time constants, which static final ints with literal
         * initialisers are.
         */
        public static final int HR_SKINSTATUS_UNKNOWN = 0;
        public static final int HR_SKINSTATUS_OFF_SKIN = 1;
        public static final int HR_SKINSTATUS_ON_SKIN = 2;

        // fields
        public PacketWrapper[] wrapper;

        public LifeQMessage() {
            clear();
        }

        /**
         * Sets wrapper to the shared empty array rather than null, so code reading wrapper.length
         * sees 0 without a null test.
         */
        public LifeQMessage clear() {
            this.wrapper = PacketWrapper.emptyArray();
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(
                        com.google.protobuf.nano.CodedOutputByteBufferNano output)
                        throws java.io.IOException {
            // The null tests cover a caller assigning null to the public array or to one of its
            // entries, and nulls are skipped. Each non-null entry is written as its own field-1
            // record in array order, not as a packed list.
            if (this.wrapper != null && this.wrapper.length > 0) {
                for (int i = 0; i < this.wrapper.length; i++) {
                    PacketWrapper element = this.wrapper[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Skips the same null array and entries as writeTo, so the total matches the bytes
            // actually written.
            int size = super.computeSerializedSize();
            if (this.wrapper != null && this.wrapper.length > 0) {
                for (int i = 0; i < this.wrapper.length; i++) {
                    PacketWrapper element = this.wrapper[i];
                    if (element != null) {
                        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                                        .computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public LifeQMessage mergeFrom(
                        com.google.protobuf.nano.CodedInputByteBufferNano input)
                        throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0 :
                        return this;
                    case 10 : {
                        // Counts how many consecutive field-1 records start here, this one
                        // included, without consuming them. This lets the array grow once per run
                        // instead of once per element.
                        int arrayLength = com.google.protobuf.nano.WireFormatNano
                                        .getRepeatedFieldArrayLength(input, 10);
                        // New entries go after any already held, so merging two inputs into one
                        // message joins their lists.
                        int i = this.wrapper == null ? 0 : this.wrapper.length;
                        com.obsatro.fitspecs.protobuf.lifeq.Lifeqmessage.LifeQMessage.PacketWrapper[] newArray = new com.obsatro.fitspecs.protobuf.lifeq.Lifeqmessage.LifeQMessage.PacketWrapper[i
                                        + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.wrapper, 0, newArray, 0, i);
                        }
                        // Every element but the last is followed by readTag, which consumes the
                        // next record's tag; the count guarantees that tag is another 10. The last
                        // element is not followed by readTag, leaving the next tag to the outer
                        // loop. Example: 2 existing entries and a run of 3 give an array of 5;
                        // slots 2 and 3 read a message then a tag, and slot 4 reads only its
                        // message.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new PacketWrapper();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new PacketWrapper();
                        input.readMessage(newArray[i]);
                        // The field is replaced only after every message in the run has been read.
                        // If a read throws, wrapper still holds the old array.
                        this.wrapper = newArray;
                        break;
                    }
                    default : {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static LifeQMessage parseFrom(byte[] data)
                        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            // Decodes a whole LifeQMessage from bytes. Malformed input fails with
            // InvalidProtocolBufferNanoException, and no partially filled message is returned.
            return com.google.protobuf.nano.MessageNano.mergeFrom(new LifeQMessage(), data);
        }

        public static LifeQMessage parseFrom(
                        com.google.protobuf.nano.CodedInputByteBufferNano input)
                        throws java.io.IOException {
            // Decodes from an existing stream, stopping at its end, its current limit or an
            // end-group tag.
            return new LifeQMessage().mergeFrom(input);
        }
    }
}
