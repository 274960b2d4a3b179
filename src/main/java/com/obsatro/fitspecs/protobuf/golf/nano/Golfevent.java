/*
 * Defines the wire messages for golf activity records in the protobuf nano format. An outer
 * GolfMsg carries a list of PacketWrapper entries, and each entry holds at most one packet. The
 * golf event packet wraps GolfEventContents, whose oneof selects a round start, hole change,
 * swing, edited distance, score or delete record. Each message class clears itself in its
 * constructor, writes its fields in ascending field-number order in writeTo, counts the same bytes
 * in computeSerializedSize and rebuilds itself tag by tag in mergeFrom. Positions nest as LatLong
 * pairs of Coordinate messages, and every scalar field pairs its value with a has flag.
 */
package com.obsatro.fitspecs.protobuf.golf.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.obsatro.fitspecs.protobuf.sport.nano.Basicmessage;
import com.obsatro.fitspecs.protobuf.sport.nano.Sportcommon;

/**
 * Fields of an interface are implicitly public, static and final, and nested classes of an
 * interface are implicitly static. So every constant and message type here is reached as
 * Golfevent.X without any instance.
 */
public interface Golfevent {

    // enum FileVersion
    public static final int FILE_VERSION_UNKNOWN = 0;
    /**
     * With FILE_VERSION_UNKNOWN above, this value and the next four form the six numbers that
     * FileVerInfo.mergeFrom accepts for field 1. An int32 outside that set is read and dropped.
     */
    public static final int FILE_VERSION_ONE = 1;
    public static final int FILE_VERSION_TWO = 2;
    public static final int FILE_VERSION_THREE = 3;
    public static final int FILE_VERSION_FOUR = 4;
    public static final int FILE_VERSION_FAKE_HIGH_NUMBER = 32767;
    /**
     * Holds the same number as FILE_VERSION_ONE, which is also the value FileVerInfo.clear
     * installs as its default.
     */
    public static final int FILE_VERSION = 1;

    /**
     * Single-field message carrying a file version as int32 field 1. Its default is
     * FILE_VERSION_ONE rather than zero, so a freshly cleared instance writes nothing. A parsed
     * message without field 1 reports version one with hasFileVersion false.
     */
    public static final class FileVerInfo extends
            ExtendableMessageNano<FileVerInfo> {

        /**
         * Shared zero-length array for callers that need an empty FileVerInfo[]. It is volatile so
         * the reference published inside the lock is fully visible to threads that read it outside
         * the lock.
         */
        private static volatile FileVerInfo[] _emptyArray;

        /**
         * Double-checked lazy creation. The unlocked null test avoids taking the library's shared
         * lock on every call. The second test inside the lock stops two threads that both saw null
         * from each creating an array. A zero-length array has no elements to change, so one
         * instance can serve every caller.
         */
        public static FileVerInfo[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FileVerInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Value of field 1. A caller may store any int here, but mergeFrom only stores the
         * FileVersion constants.
         */
        public int fileVersion;
        /**
         * Set by mergeFrom whenever an accepted field 1 arrives. Setting it by hand forces writeTo
         * to emit fileVersion even when it equals FILE_VERSION_ONE.
         */
        public boolean hasFileVersion;

        /**
         * Runs clear so that a new instance starts at its defaults; both parseFrom methods rely on
         * this before merging.
         */
        public FileVerInfo() {
            clear();
        }

        /**
         * Resets to defaults and drops any retained unknown fields. cachedSize -1 marks the size
         * as not yet computed, so the next size query recomputes it instead of reusing a stale
         * count. Returns this for chaining.
         */
        public FileVerInfo clear() {
            fileVersion = FILE_VERSION_ONE;
            hasFileVersion = false;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // Field 1 is emitted when it differs from the default or was marked present. For
            // example, fileVersion 2 writes tag byte 8 followed by varint 2, two bytes in all,
            // while a cleared instance writes nothing.
            if (fileVersion != FILE_VERSION_ONE || hasFileVersion) {
                output.writeInt32(1, fileVersion);
            }
            // Appends any unknown fields that mergeFrom retained, after the known ones, so data
            // this class does not recognise survives a parse and re-write.
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Must count exactly the fields writeTo emits, under the same conditions, because the
            // library uses this count as the length prefix when the message is nested. The base
            // call adds the retained unknown fields.
            int size = super.computeSerializedSize();
            if (fileVersion != FILE_VERSION_ONE || hasFileVersion) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, fileVersion);
            }
            return size;
        }

        @Override
        public FileVerInfo mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                // readTag returns 0 at end of input, which ends the loop. Each tag is (field
                // number << 3) | wire type, so case 8 is field 1 sent as a varint.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        // storeUnknownField skips an unrecognised field and keeps its bytes so
                        // that writeTo can replay them. It returns false on an end-group tag,
                        // which ends this message.
                        if (!storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        int value = input.readInt32();
                        // Values outside the FileVersion set are read and discarded. fileVersion
                        // and hasFileVersion keep whatever they held, and the number is not kept
                        // among the unknown fields either.
                        switch (value) {
                            case FILE_VERSION_UNKNOWN:
                            case FILE_VERSION_ONE:
                            case FILE_VERSION_TWO:
                            case FILE_VERSION_THREE:
                            case FILE_VERSION_FOUR:
                            case FILE_VERSION_FAKE_HIGH_NUMBER:
                                fileVersion = value;
                                hasFileVersion = true;
                                break;
                            default:
                                break;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Parses a complete buffer into a fresh instance. Malformed or truncated data raises
         * InvalidProtocolBufferNanoException.
         */
        public static FileVerInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FileVerInfo(), data);
        }

        /**
         * Reads from an existing stream until its end or an end-group tag. A caller passing a
         * stream that holds more than this one message must bound it with a limit first.
         */
        public static FileVerInfo parseFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            return new FileVerInfo().mergeFrom(input);
        }
    }

    /**
     * Top-level message: a repeated field 1 of PacketWrapper entries, each length-delimited, kept
     * in the order they appear on the wire. It also hosts the golf enum constants and every nested
     * record type used beneath it.
     */
    public static final class GolfMsg extends
            ExtendableMessageNano<GolfMsg> {

        private static volatile GolfMsg[] _emptyArray;

        public static GolfMsg[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GolfMsg[0];
                    }
                }
            }
            return _emptyArray;
        }

        // optional enum AreaType
        public static final int AREA_TYPE_UNKNOWN = 0;
        /**
         * Together with AREA_TYPE_UNKNOWN above, these values form the set that
         * SwingRecord.mergeFrom accepts for its field 8. Any other number is dropped on read.
         */
        public static final int AREA_TYPE_TEE_BOX = 1;
        public static final int AREA_TYPE_ROUGH = 2;
        public static final int AREA_TYPE_FAIRWAY = 3;
        public static final int AREA_TYPE_SAND_HAZARD = 4;
        public static final int AREA_TYPE_WATER_HAZARD = 5;
        public static final int AREA_TYPE_GREEN = 6;

        // optional enum ShotType
        public static final int SHOT_TYPE_UNKNOWN = 0;
        /**
         * ShotType runs contiguously from 0 to 10. SwingRecord.mergeFrom keeps field 2 only when
         * its value falls in that set, so adding a value here also needs a new case label there.
         */
        public static final int SHOT_TYPE_TEE = 1;
        public static final int SHOT_TYPE_FAIRWAY = 2;
        public static final int SHOT_TYPE_APPROACH = 3;
        public static final int SHOT_TYPE_LAYUP = 4;
        public static final int SHOT_TYPE_CHIP = 5;
        public static final int SHOT_TYPE_PITCH = 6;
        public static final int SHOT_TYPE_BUNKER = 7;
        public static final int SHOT_TYPE_FLOP = 8;
        public static final int SHOT_TYPE_PUTT = 9;
        public static final int SHOT_TYPE_PENALTY = 10;

        // optional enum ClubType
        public static final int CLUB_TYPE_UNKNOWN = 0;
        /**
         * ClubType numbers are sparse: generic clubs 0 to 8, woods 21 to 31, irons 50 to 64 and
         * hybrids 81 to 92, with gaps such as 26, 28 and 30. SwingRecord.mergeFrom lists each
         * value individually, so a club number in a gap, for example 26, is discarded on read.
         */
        public static final int CLUB_TYPE_GENERIC_WOOD = 1;
        public static final int CLUB_TYPE_GENERIC_IRON = 2;
        public static final int CLUB_TYPE_GENERIC_IRON_WEDGE = 3;
        public static final int CLUB_TYPE_GENERIC_HYBRID = 4;
        public static final int CLUB_TYPE_GENERIC_HYBRID_WEDGE = 5;
        public static final int CLUB_TYPE_GENERIC_WEDGE = 6;
        public static final int CLUB_TYPE_GENERIC_PUTTER = 7;
        public static final int CLUB_TYPE_GENERIC_CHIPPER = 8;
        public static final int CLUB_TYPE_1_WOOD_DRIVER = 21;
        public static final int CLUB_TYPE_2_WOOD = 22;
        public static final int CLUB_TYPE_3_WOOD = 23;
        public static final int CLUB_TYPE_4_WOOD = 24;
        public static final int CLUB_TYPE_5_WOOD = 25;
        public static final int CLUB_TYPE_7_WOOD = 27;
        public static final int CLUB_TYPE_9_WOOD = 29;
        public static final int CLUB_TYPE_11_WOOD = 31;
        public static final int CLUB_TYPE_0_IRON = 50;
        public static final int CLUB_TYPE_1_IRON_DRIVING = 51;
        public static final int CLUB_TYPE_2_IRON = 52;
        public static final int CLUB_TYPE_3_IRON = 53;
        public static final int CLUB_TYPE_4_IRON = 54;
        public static final int CLUB_TYPE_5_IRON = 55;
        public static final int CLUB_TYPE_6_IRON = 56;
        public static final int CLUB_TYPE_7_IRON = 57;
        public static final int CLUB_TYPE_8_IRON = 58;
        public static final int CLUB_TYPE_9_IRON = 59;
        public static final int CLUB_TYPE_10_IRON_OR_PITCHING_WEDGE = 60;
        public static final int CLUB_TYPE_11_IRON_OR_GAP_WEDGE = 61;
        public static final int CLUB_TYPE_12_IRON_OR_SAND_WEDGE = 62;
        public static final int CLUB_TYPE_13_IRON_OR_LOB_WEDGE = 63;
        public static final int CLUB_TYPE_14_IRON_OR_ULTRA_LOB_WEDGE = 64;
        public static final int CLUB_TYPE_1_HYBRID = 81;
        public static final int CLUB_TYPE_2_HYBRID = 82;
        public static final int CLUB_TYPE_3_HYBRID = 83;
        public static final int CLUB_TYPE_4_HYBRID = 84;
        public static final int CLUB_TYPE_5_HYBRID = 85;
        public static final int CLUB_TYPE_6_HYBRID = 86;
        public static final int CLUB_TYPE_7_HYBRID = 87;
        public static final int CLUB_TYPE_8_HYBRID = 88;
        public static final int CLUB_TYPE_9_HYBRID = 89;
        public static final int CLUB_TYPE_10_HYBRID_OR_PITCHING_WEDGE = 90;
        public static final int CLUB_TYPE_11_HYBRID_OR_GAP_WEDGE = 91;
        public static final int CLUB_TYPE_12_HYBRID_OR_SAND_WEDGE = 92;

        // optional enum AutoOrManual
        public static final int AUTO_OR_MANUAL_UNKNOWN = 0;
        /**
         * AutoOrManual values 0 to 3 are the ones accepted by both HoleChangeRecord and
         * SwingRecord when they read their autoOrManual field.
         */
        public static final int AUTO_OR_MANUAL_MANUAL = 1;
        public static final int AUTO_OR_MANUAL_AUTO = 2;
        public static final int AUTO_OR_MANUAL_AUTO_THEN_FILTERED_OUT = 3;

        public static final int NULL_VALUE = 100;
        public static final int VERSION = 1;

        /**
         * Packets in wire order. This is never null after clear, which installs the shared empty
         * array. Null elements are skipped by writeTo and computeSerializedSize rather than
         * written.
         */
        public GolfMsg.PacketWrapper[] wrapper;

        public GolfMsg() {
            clear();
        }

        /**
         * Replaces the list with the shared zero-length array rather than null. mergeFrom's append
         * logic then starts from length 0, and callers can iterate without a null check.
         */
        public GolfMsg clear() {
            wrapper = GolfMsg.PacketWrapper.emptyArray();
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // Each non-null wrapper becomes its own field 1 entry with tag byte 10 and a length
            // prefix, so the order on the wire follows the array order.
            if (wrapper != null && wrapper.length > 0) {
                for (int i = 0; i < wrapper.length; i++) {
                    GolfMsg.PacketWrapper element = wrapper[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Mirrors the loop in writeTo, including the skipping of null elements. A wrapper
            // counted here but not written, or written but not counted, would corrupt the length
            // prefix of any message enclosing this one.
            if (wrapper != null && wrapper.length > 0) {
                for (int i = 0; i < wrapper.length; i++) {
                    GolfMsg.PacketWrapper element = wrapper[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public GolfMsg mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                // Same loop shape as FileVerInfo.mergeFrom. Here tag 10 is the only known tag;
                // everything else is kept as unknown data.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Field 1 as a length-delimited message. getRepeatedFieldArrayLength counts
                    // this entry plus any consecutive entries with the same tag, then rewinds
                    // without consuming them, so the array grows once per run instead of once per
                    // entry.
                    case 10: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        // New entries are appended after existing ones, so parsing into a
                        // non-empty message accumulates. For example, with 2 wrappers held and a
                        // run of 3 tags, newArray has 5 slots and i starts at 2.
                        int i = wrapper == null ? 0 : wrapper.length;
                        GolfMsg.PacketWrapper[] newArray =
                                new GolfMsg.PacketWrapper[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(wrapper, 0, newArray, 0, i);
                        }
                        // Every entry except the last is followed by a readTag that consumes the
                        // next repeated tag. In the example, slots 2 and 3 are read here.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new GolfMsg.PacketWrapper();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new GolfMsg.PacketWrapper();
                        // Slot 4 in the example. The tag that follows it is left for the outer
                        // loop's readTag, since it may belong to a different field.
                        input.readMessage(newArray[i]);
                        // The field is replaced only after every entry has parsed. An exception
                        // mid-run leaves the previous array in place.
                        wrapper = newArray;
                        break;
                    }
                }
            }
        }

        public static GolfMsg parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            // Entry point for a whole buffer: builds a cleared GolfMsg and fills its wrapper list
            // from every field 1 entry in data.
            return MessageNano.mergeFrom(new GolfMsg(), data);
        }

        public static GolfMsg parseFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            // Consumes the stream to its end, so the stream or its current limit should contain
            // exactly one GolfMsg.
            return new GolfMsg().mergeFrom(input);
        }

        /**
         * Envelope holding at most one of four packets in a oneof on fields 6 to 9: a checksum
         * type packet, a resync packet, a GolfEventPacket or a checksum packet. The selected field
         * number lives in packetsCase_ and the packet object in packets_, so a single reference
         * serves all four types.
         */
        public static final class PacketWrapper extends
                ExtendableMessageNano<GolfMsg.PacketWrapper> {

            private static volatile GolfMsg.PacketWrapper[] _emptyArray;

            /**
             * Supplies GolfMsg.clear with its empty wrapper list.
             */
            public static GolfMsg.PacketWrapper[] emptyArray() {
                // Lazily initializes the empty array
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new GolfMsg.PacketWrapper[0];
                        }
                    }
                }
                return _emptyArray;
            }

            // oneof packets
            private int packetsCase_ = 0;
            /**
             * packetsCase_ holds the field number of the chosen packet, or 0 for none. packets_
             * holds an object of the type matching that number, and the getters and writeTo cast
             * it according to packetsCase_.
             */
            private Object packets_;
            /**
             * Field numbers of the four oneof members. They equal the packetsCase_ values tested
             * throughout this class, and each wire tag is the number times 8 plus 2; for example,
             * 6 gives tag 50.
             */
            public static final int CHECKSUM_TYPE_PACKET_FIELD_NUMBER = 6;
            public static final int RE_SYNC_PACKET_FIELD_NUMBER = 7;
            public static final int GOLFEVENTPACKET_FIELD_NUMBER = 8;
            public static final int CHECKSUM_PACKET_FIELD_NUMBER = 9;

            public PacketWrapper() {
                clear();
            }

            /**
             * Returns 6, 7, 8 or 9 for the selected packet, or 0 when none is set.
             */
            public int getPacketsCase() {
                return this.packetsCase_;
            }

            /**
             * Drops whichever packet is held. Afterwards every has method reports false and every
             * getter returns null.
             */
            public GolfMsg.PacketWrapper clearPackets() {
                packetsCase_ = 0;
                packets_ = null;
                return this;
            }

            /**
             * True only when member 6 is selected. Because the setters refuse null and mergeFrom
             * always creates an object, this also means getChecksumTypePacket returns non-null.
             */
            public boolean hasChecksumTypePacket() {
                return packetsCase_ == 6;
            }

            /**
             * Returns null, not a default instance, when another member or none is selected, so
             * callers should test hasChecksumTypePacket first.
             */
            public Basicmessage.BasicMessage.ChecksumTypePacket getChecksumTypePacket() {
                if (packetsCase_ == 6) {
                    return (Basicmessage.BasicMessage.ChecksumTypePacket) packets_;
                }
                return null;
            }

            /**
             * Rejects null so that packetsCase_ 6 always comes with a real packet. Selecting this
             * member discards any other packet held.
             */
            public GolfMsg.PacketWrapper setChecksumTypePacket(
                    Basicmessage.BasicMessage.ChecksumTypePacket value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                packetsCase_ = 6;
                packets_ = value;
                return this;
            }

            public boolean hasReSyncPacket() {
                return packetsCase_ == 7;
            }

            public Basicmessage.BasicMessage.ReSyncPacket getReSyncPacket() {
                if (packetsCase_ == 7) {
                    return (Basicmessage.BasicMessage.ReSyncPacket) packets_;
                }
                return null;
            }

            public GolfMsg.PacketWrapper setReSyncPacket(
                    Basicmessage.BasicMessage.ReSyncPacket value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                packetsCase_ = 7;
                packets_ = value;
                return this;
            }

            public boolean hasGolfeventpacket() {
                return packetsCase_ == 8;
            }

            /**
             * Returns the wrapped GolfEventPacket, which leads on to GolfEventContents. Returns
             * null when the wrapper carries a different packet.
             */
            public GolfMsg.GolfEventPacket getGolfeventpacket() {
                if (packetsCase_ == 8) {
                    return (GolfMsg.GolfEventPacket) packets_;
                }
                return null;
            }

            /**
             * Selecting case 8 stores the caller's object itself, so later changes to that
             * GolfEventPacket appear when this wrapper is written.
             */
            public GolfMsg.PacketWrapper setGolfeventpacket(
                    GolfMsg.GolfEventPacket value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                packetsCase_ = 8;
                packets_ = value;
                return this;
            }

            public boolean hasChecksumPacket() {
                return packetsCase_ == 9;
            }

            public Basicmessage.BasicMessage.ChecksumPacket getChecksumPacket() {
                if (packetsCase_ == 9) {
                    return (Basicmessage.BasicMessage.ChecksumPacket) packets_;
                }
                return null;
            }

            public GolfMsg.PacketWrapper setChecksumPacket(
                    Basicmessage.BasicMessage.ChecksumPacket value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                packetsCase_ = 9;
                packets_ = value;
                return this;
            }

            /**
             * Clears the oneof through clearPackets, so the case number and the object are reset
             * together.
             */
            public GolfMsg.PacketWrapper clear() {
                clearPackets();
                unknownFieldData = null;
                cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano output)
                    throws java.io.IOException {
                // Only the branch matching packetsCase_ fires, so at most one packet is written.
                // The cast to MessageNano holds because each setter and each mergeFrom case stores
                // a message type.
                if (packetsCase_ == 6) {
                    output.writeMessage(6, (MessageNano) packets_);
                }
                if (packetsCase_ == 7) {
                    output.writeMessage(7, (MessageNano) packets_);
                }
                if (packetsCase_ == 8) {
                    output.writeMessage(8, (MessageNano) packets_);
                }
                if (packetsCase_ == 9) {
                    output.writeMessage(9, (MessageNano) packets_);
                }
                super.writeTo(output);
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                // Same four branches as writeTo. Each adds the tag byte, the length prefix and the
                // packet's own size.
                if (packetsCase_ == 6) {
                    size += CodedOutputByteBufferNano
                            .computeMessageSize(6, (MessageNano) packets_);
                }
                if (packetsCase_ == 7) {
                    size += CodedOutputByteBufferNano
                            .computeMessageSize(7, (MessageNano) packets_);
                }
                if (packetsCase_ == 8) {
                    size += CodedOutputByteBufferNano
                            .computeMessageSize(8, (MessageNano) packets_);
                }
                if (packetsCase_ == 9) {
                    size += CodedOutputByteBufferNano
                            .computeMessageSize(9, (MessageNano) packets_);
                }
                return size;
            }

            @Override
            public GolfMsg.PacketWrapper mergeFrom(
                    CodedInputByteBufferNano input)
                    throws java.io.IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        default: {
                            if (!storeUnknownField(input, tag)) {
                                return this;
                            }
                            break;
                        }
                        // Field 6, length-delimited. If field 6 is already selected, the new bytes
                        // merge into the existing packet. Otherwise a fresh ChecksumTypePacket
                        // replaces whatever other member was held, so when several members appear
                        // on the wire the last one wins.
                        case 50: {
                            if (packetsCase_ != 6) {
                                packets_ = new Basicmessage.BasicMessage.ChecksumTypePacket();
                            }
                            input.readMessage((MessageNano) packets_);
                            packetsCase_ = 6;
                            break;
                        }
                        // The tags map to cases as follows: 50 to 6, 58 to 7, 66 to 8 and 74 to 9.
                        // Each tag is the field number times 8 plus wire type 2.
                        case 58: {
                            if (packetsCase_ != 7) {
                                packets_ = new Basicmessage.BasicMessage.ReSyncPacket();
                            }
                            input.readMessage((MessageNano) packets_);
                            packetsCase_ = 7;
                            break;
                        }
                        case 66: {
                            if (packetsCase_ != 8) {
                                packets_ = new GolfMsg.GolfEventPacket();
                            }
                            input.readMessage((MessageNano) packets_);
                            packetsCase_ = 8;
                            break;
                        }
                        case 74: {
                            if (packetsCase_ != 9) {
                                packets_ = new Basicmessage.BasicMessage.ChecksumPacket();
                            }
                            input.readMessage((MessageNano) packets_);
                            packetsCase_ = 9;
                            break;
                        }
                    }
                }
            }

            public static GolfMsg.PacketWrapper parseFrom(byte[] data)
                    throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new GolfMsg.PacketWrapper(), data);
            }

            public static GolfMsg.PacketWrapper parseFrom(
                    CodedInputByteBufferNano input) throws java.io.IOException {
                return new GolfMsg.PacketWrapper().mergeFrom(input);
            }
        }

        /**
         * Holds a single optional GolfEventContents as field 1. It is the member a PacketWrapper
         * selects with case 8.
         */
        public static final class GolfEventPacket extends
                ExtendableMessageNano<GolfMsg.GolfEventPacket> {

            private static volatile GolfMsg.GolfEventPacket[] _emptyArray;

            public static GolfMsg.GolfEventPacket[] emptyArray() {
                // Lazily initializes the empty array
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new GolfMsg.GolfEventPacket[0];
                        }
                    }
                }
                return _emptyArray;
            }

            /**
             * Null means absent. writeTo omits field 1 when this is null, and clear resets it to
             * null rather than to an empty instance.
             */
            public GolfMsg.GolfEventContents contents;

            public GolfEventPacket() {
                clear();
            }

            public GolfMsg.GolfEventPacket clear() {
                contents = null;
                unknownFieldData = null;
                cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano output)
                    throws java.io.IOException {
                // contents goes out as tag 10, a length prefix and then its own bytes. An empty
                // but non-null contents still writes those two bytes.
                if (contents != null) {
                    output.writeMessage(1, contents);
                }
                super.writeTo(output);
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (contents != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(1, contents);
                }
                return size;
            }

            @Override
            public GolfMsg.GolfEventPacket mergeFrom(
                    CodedInputByteBufferNano input) throws java.io.IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        default: {
                            if (!storeUnknownField(input, tag)) {
                                return this;
                            }
                            break;
                        }
                        // A repeated field 1 merges into the same contents object rather than
                        // replacing it. Scalars from later occurrences overwrite earlier ones,
                        // while fields a later occurrence leaves unset keep their earlier values.
                        case 10: {
                            if (contents == null) {
                                contents = new GolfMsg.GolfEventContents();
                            }
                            input.readMessage(contents);
                            break;
                        }
                    }
                }
            }

            public static GolfMsg.GolfEventPacket parseFrom(byte[] data)
                    throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new GolfMsg.GolfEventPacket(), data);
            }

            public static GolfMsg.GolfEventPacket parseFrom(
                    CodedInputByteBufferNano input) throws java.io.IOException {
                return new GolfMsg.GolfEventPacket().mergeFrom(input);
            }
        }

        /**
         * Envelope for one golf event: four scalar header fields numbered 1 to 4, plus a oneof on
         * fields 21 to 26 that picks the event record. It uses the same case-number-and-object
         * scheme as PacketWrapper, with golfEventCase_ 0 meaning no record.
         */
        public static final class GolfEventContents extends
                ExtendableMessageNano<GolfMsg.GolfEventContents> {

            private static volatile GolfMsg.GolfEventContents[] _emptyArray;

            public static GolfMsg.GolfEventContents[] emptyArray() {
                // Lazily initializes the empty array
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new GolfMsg.GolfEventContents[0];
                        }
                    }
                }
                return _emptyArray;
            }

            // oneof golfEvent
            private int golfEventCase_ = 0;
            /**
             * Holds the record object for the field number in golfEventCase_: StartRound for 21,
             * HoleChangeRecord for 22, SwingRecord for 23, SwingEditedDistRecord for 24,
             * ScoreRecord for 25 and DeleteRecord for 26.
             */
            private Object golfEvent_;
            /**
             * Each member's wire tag is its field number times 8 plus 2. For example, 21 gives 170
             * and 26 gives 210, which are the case labels used in mergeFrom.
             */
            public static final int START_ROUND_FIELD_NUMBER = 21;
            public static final int HOLE_CHANGE_FIELD_NUMBER = 22;
            public static final int SWING_FIELD_NUMBER = 23;
            public static final int EDITED_DISTANCE_FIELD_NUMBER = 24;
            public static final int SCORE_FIELD_NUMBER = 25;
            public static final int DELETE_RECORD_FIELD_NUMBER = 26;
            /**
             * Field 1, sent as fixed32, so it always takes four value bytes plus the tag whatever
             * number it holds.
             */
            public int unixtime;
            public boolean hasUnixtime;
            /**
             * Field 2, encoded as sint32 (zigzag) so that negative values stay short; for example,
             * -3 becomes 5 on the wire, a single byte. Its default is 8388607 rather than 0; see
             * clear.
             */
            public int watchOffsetSeconds;
            public boolean hasWatchOffsetSeconds;
            /**
             * roundId is field 3 and sequenceNum is field 4. Both are uint32 varints with default
             * 0.
             */
            public int roundId;
            public boolean hasRoundId;
            public int sequenceNum;
            public boolean hasSequenceNum;

            public GolfEventContents() {
                clear();
            }

            /**
             * Returns 21 to 26 for the selected record, or 0 for none. The result can be compared
             * against the FIELD_NUMBER constants above.
             */
            public int getGolfEventCase() {
                return this.golfEventCase_;
            }

            /**
             * Resets the case and the object together. clear calls this, so a reused instance
             * never keeps a record from a previous parse.
             */
            public GolfMsg.GolfEventContents clearGolfEvent() {
                golfEventCase_ = 0;
                golfEvent_ = null;
                return this;
            }

            public boolean hasStartRound() {
                return golfEventCase_ == 21;
            }

            public GolfMsg.StartRound getStartRound() {
                if (golfEventCase_ == 21) {
                    return (GolfMsg.StartRound) golfEvent_;
                }
                return null;
            }

            /**
             * Selecting a member replaces any other record. Null is rejected so that case 21
             * always has an object to write.
             */
            public GolfMsg.GolfEventContents setStartRound(
                    GolfMsg.StartRound value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                golfEventCase_ = 21;
                golfEvent_ = value;
                return this;
            }

            public boolean hasHoleChange() {
                return golfEventCase_ == 22;
            }

            public GolfMsg.HoleChangeRecord getHoleChange() {
                if (golfEventCase_ == 22) {
                    return (GolfMsg.HoleChangeRecord) golfEvent_;
                }
                return null;
            }

            public GolfMsg.GolfEventContents setHoleChange(
                    GolfMsg.HoleChangeRecord value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                golfEventCase_ = 22;
                golfEvent_ = value;
                return this;
            }

            public boolean hasSwing() {
                return golfEventCase_ == 23;
            }

            public GolfMsg.SwingRecord getSwing() {
                if (golfEventCase_ == 23) {
                    return (GolfMsg.SwingRecord) golfEvent_;
                }
                return null;
            }

            public GolfMsg.GolfEventContents setSwing(
                    GolfMsg.SwingRecord value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                golfEventCase_ = 23;
                golfEvent_ = value;
                return this;
            }

            public boolean hasEditedDistance() {
                return golfEventCase_ == 24;
            }

            public GolfMsg.SwingEditedDistRecord getEditedDistance() {
                if (golfEventCase_ == 24) {
                    return (GolfMsg.SwingEditedDistRecord) golfEvent_;
                }
                return null;
            }

            public GolfMsg.GolfEventContents setEditedDistance(
                    GolfMsg.SwingEditedDistRecord value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                golfEventCase_ = 24;
                golfEvent_ = value;
                return this;
            }

            public boolean hasScore() {
                return golfEventCase_ == 25;
            }

            public GolfMsg.ScoreRecord getScore() {
                if (golfEventCase_ == 25) {
                    return (GolfMsg.ScoreRecord) golfEvent_;
                }
                return null;
            }

            public GolfMsg.GolfEventContents setScore(
                    GolfMsg.ScoreRecord value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                golfEventCase_ = 25;
                golfEvent_ = value;
                return this;
            }

            public boolean hasDeleteRecord() {
                return golfEventCase_ == 26;
            }

            public GolfMsg.DeleteRecord getDeleteRecord() {
                if (golfEventCase_ == 26) {
                    return (GolfMsg.DeleteRecord) golfEvent_;
                }
                return null;
            }

            public GolfMsg.GolfEventContents setDeleteRecord(
                    GolfMsg.DeleteRecord value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                golfEventCase_ = 26;
                golfEvent_ = value;
                return this;
            }

            /**
             * watchOffsetSeconds resets to 8388607 rather than 0, and writeTo and
             * computeSerializedSize compare against that same number. A cleared instance therefore
             * omits field 2, while an explicit 0 is written. Changing the default means changing
             * all three places.
             */
            public GolfMsg.GolfEventContents clear() {
                unixtime = 0;
                hasUnixtime = false;
                watchOffsetSeconds = 8388607;
                hasWatchOffsetSeconds = false;
                roundId = 0;
                hasRoundId = false;
                sequenceNum = 0;
                hasSequenceNum = false;
                clearGolfEvent();
                unknownFieldData = null;
                cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano output)
                    throws java.io.IOException {
                // Header fields go first, in field order 1 to 4. Then at most one oneof record is
                // written, and finally any retained unknown fields.
                if (unixtime != 0 || hasUnixtime) {
                    output.writeFixed32(1, unixtime);
                }
                // Compared against the non-zero default from clear. For example, 0 differs from
                // that default and is written as tag byte 16 plus one zigzag byte.
                if (watchOffsetSeconds != 8388607 || hasWatchOffsetSeconds) {
                    output.writeSInt32(2, watchOffsetSeconds);
                }
                if (roundId != 0 || hasRoundId) {
                    output.writeUInt32(3, roundId);
                }
                if (sequenceNum != 0 || hasSequenceNum) {
                    output.writeUInt32(4, sequenceNum);
                }
                // The six branches test distinct case numbers, so only the selected record is
                // written.
                if (golfEventCase_ == 21) {
                    output.writeMessage(21, (MessageNano) golfEvent_);
                }
                if (golfEventCase_ == 22) {
                    output.writeMessage(22, (MessageNano) golfEvent_);
                }
                if (golfEventCase_ == 23) {
                    output.writeMessage(23, (MessageNano) golfEvent_);
                }
                if (golfEventCase_ == 24) {
                    output.writeMessage(24, (MessageNano) golfEvent_);
                }
                if (golfEventCase_ == 25) {
                    output.writeMessage(25, (MessageNano) golfEvent_);
                }
                if (golfEventCase_ == 26) {
                    output.writeMessage(26, (MessageNano) golfEvent_);
                }
                super.writeTo(output);
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                // A fixed32 field always counts 5 bytes with its one-byte tag, whatever unixtime
                // holds. The other headers vary with the length of their varints.
                if (unixtime != 0 || hasUnixtime) {
                    size += CodedOutputByteBufferNano.computeFixed32Size(1, unixtime);
                }
                if (watchOffsetSeconds != 8388607
                        || hasWatchOffsetSeconds) {
                    size += CodedOutputByteBufferNano
                            .computeSInt32Size(2, watchOffsetSeconds);
                }
                if (roundId != 0 || hasRoundId) {
                    size += CodedOutputByteBufferNano.computeUInt32Size(3, roundId);
                }
                if (sequenceNum != 0 || hasSequenceNum) {
                    size += CodedOutputByteBufferNano
                            .computeUInt32Size(4, sequenceNum);
                }
                // Each record adds a two-byte tag, because field numbers 16 and above need two
                // varint bytes for the tag. The record's length prefix and body are added on top.
                if (golfEventCase_ == 21) {
                    size += CodedOutputByteBufferNano
                            .computeMessageSize(21, (MessageNano) golfEvent_);
                }
                if (golfEventCase_ == 22) {
                    size += CodedOutputByteBufferNano
                            .computeMessageSize(22, (MessageNano) golfEvent_);
                }
                if (golfEventCase_ == 23) {
                    size += CodedOutputByteBufferNano
                            .computeMessageSize(23, (MessageNano) golfEvent_);
                }
                if (golfEventCase_ == 24) {
                    size += CodedOutputByteBufferNano
                            .computeMessageSize(24, (MessageNano) golfEvent_);
                }
                if (golfEventCase_ == 25) {
                    size += CodedOutputByteBufferNano
                            .computeMessageSize(25, (MessageNano) golfEvent_);
                }
                if (golfEventCase_ == 26) {
                    size += CodedOutputByteBufferNano
                            .computeMessageSize(26, (MessageNano) golfEvent_);
                }
                return size;
            }

            @Override
            public GolfMsg.GolfEventContents mergeFrom(
                    CodedInputByteBufferNano input)
                    throws java.io.IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        default: {
                            if (!storeUnknownField(input, tag)) {
                                return this;
                            }
                            break;
                        }
                        // Tag 13 is field 1 with wire type 5 (fixed32). A unixtime sent with any
                        // other wire type has a different tag, so it lands in the default branch
                        // as an unknown field.
                        case 13: {
                            unixtime = input.readFixed32();
                            hasUnixtime = true;
                            break;
                        }
                        // Tags 16, 24 and 32 are fields 2, 3 and 4 sent as varints. readSInt32
                        // undoes the zigzag encoding that writeSInt32 applies.
                        case 16: {
                            watchOffsetSeconds = input.readSInt32();
                            hasWatchOffsetSeconds = true;
                            break;
                        }
                        case 24: {
                            roundId = input.readUInt32();
                            hasRoundId = true;
                            break;
                        }
                        case 32: {
                            sequenceNum = input.readUInt32();
                            hasSequenceNum = true;
                            break;
                        }
                        // Field 21. A repeated StartRound merges into the held instance when case
                        // 21 is already selected; any other member held is replaced. The same rule
                        // holds for tags 178 through 210.
                        case 170: {
                            if (golfEventCase_ != 21) {
                                golfEvent_ = new GolfMsg.StartRound();
                            }
                            input.readMessage((MessageNano) golfEvent_);
                            golfEventCase_ = 21;
                            break;
                        }
                        case 178: {
                            if (golfEventCase_ != 22) {
                                golfEvent_ = new GolfMsg.HoleChangeRecord();
                            }
                            input.readMessage((MessageNano) golfEvent_);
                            golfEventCase_ = 22;
                            break;
                        }
                        case 186: {
                            if (golfEventCase_ != 23) {
                                golfEvent_ = new GolfMsg.SwingRecord();
                            }
                            input.readMessage((MessageNano) golfEvent_);
                            golfEventCase_ = 23;
                            break;
                        }
                        case 194: {
                            if (golfEventCase_ != 24) {
                                golfEvent_ = new GolfMsg.SwingEditedDistRecord();
                            }
                            input.readMessage((MessageNano) golfEvent_);
                            golfEventCase_ = 24;
                            break;
                        }
                        case 202: {
                            if (golfEventCase_ != 25) {
                                golfEvent_ = new GolfMsg.ScoreRecord();
                            }
                            input.readMessage((MessageNano) golfEvent_);
                            golfEventCase_ = 25;
                            break;
                        }
                        case 210: {
                            if (golfEventCase_ != 26) {
                                golfEvent_ = new GolfMsg.DeleteRecord();
                            }
                            input.readMessage((MessageNano) golfEvent_);
                            golfEventCase_ = 26;
                            break;
                        }
                    }
                }
            }

            public static GolfMsg.GolfEventContents parseFrom(byte[] data)
                    throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new GolfMsg.GolfEventContents(), data);
            }

            public static GolfMsg.GolfEventContents parseFrom(
                    CodedInputByteBufferNano input) throws java.io.IOException {
                return new GolfMsg.GolfEventContents().mergeFrom(input);
            }
        }

        /**
         * Three scalar fields: unixtime as fixed32 field 1, roundId as field 2 and sequenceNum as
         * field 3. These numbers differ from the matching headers in GolfEventContents, where
         * roundId is 3 and sequenceNum is 4, so tags cannot be copied between the two classes.
         */
        public static final class DeleteRecord extends
                ExtendableMessageNano<GolfMsg.DeleteRecord> {

            private static volatile GolfMsg.DeleteRecord[] _emptyArray;

            public static GolfMsg.DeleteRecord[] emptyArray() {
                // Lazily initializes the empty array
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new GolfMsg.DeleteRecord[0];
                        }
                    }
                }
                return _emptyArray;
            }

            public int unixtime;
            public boolean hasUnixtime;
            public int roundId;
            public boolean hasRoundId;
            public int sequenceNum;
            public boolean hasSequenceNum;

            public DeleteRecord() {
                clear();
            }

            public GolfMsg.DeleteRecord clear() {
                unixtime = 0;
                hasUnixtime = false;
                roundId = 0;
                hasRoundId = false;
                sequenceNum = 0;
                hasSequenceNum = false;
                unknownFieldData = null;
                cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano output)
                    throws java.io.IOException {
                // Each field is written when it is non-zero or when its has flag is set. To send
                // an explicit 0, set the flag.
                if (unixtime != 0 || hasUnixtime) {
                    output.writeFixed32(1, unixtime);
                }
                if (roundId != 0 || hasRoundId) {
                    output.writeUInt32(2, roundId);
                }
                if (sequenceNum != 0 || hasSequenceNum) {
                    output.writeUInt32(3, sequenceNum);
                }
                super.writeTo(output);
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (unixtime != 0 || hasUnixtime) {
                    size += CodedOutputByteBufferNano.computeFixed32Size(1, unixtime);
                }
                if (roundId != 0 || hasRoundId) {
                    size += CodedOutputByteBufferNano.computeUInt32Size(2, roundId);
                }
                if (sequenceNum != 0 || hasSequenceNum) {
                    size += CodedOutputByteBufferNano
                            .computeUInt32Size(3, sequenceNum);
                }
                return size;
            }

            @Override
            public GolfMsg.DeleteRecord mergeFrom(
                    CodedInputByteBufferNano input) throws java.io.IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        default: {
                            if (!storeUnknownField(input, tag)) {
                                return this;
                            }
                            break;
                        }
                        // Tag 13 is field 1 as fixed32, 16 is field 2 as a varint and 24 is field
                        // 3 as a varint. Each of these is one field number lower than the same
                        // name in GolfEventContents.
                        case 13: {
                            unixtime = input.readFixed32();
                            hasUnixtime = true;
                            break;
                        }
                        case 16: {
                            roundId = input.readUInt32();
                            hasRoundId = true;
                            break;
                        }
                        case 24: {
                            sequenceNum = input.readUInt32();
                            hasSequenceNum = true;
                            break;
                        }
                    }
                }
            }

            public static GolfMsg.DeleteRecord parseFrom(byte[] data)
                    throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new GolfMsg.DeleteRecord(), data);
            }

            public static GolfMsg.DeleteRecord parseFrom(
                    CodedInputByteBufferNano input) throws java.io.IOException {
                return new GolfMsg.DeleteRecord().mergeFrom(input);
            }
        }

        /**
         * Seven uint32 fields numbered 1 to 7 in declaration order: hole, strokes, putts, chips,
         * distanceMetres, durationSeconds and caloriesAllKcals. Each defaults to 0 and carries its
         * own has flag.
         */
        public static final class ScoreRecord extends
                ExtendableMessageNano<GolfMsg.ScoreRecord> {

            private static volatile GolfMsg.ScoreRecord[] _emptyArray;

            public static GolfMsg.ScoreRecord[] emptyArray() {
                // Lazily initializes the empty array
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new GolfMsg.ScoreRecord[0];
                        }
                    }
                }
                return _emptyArray;
            }

            /**
             * Sent as uint32. A negative int here is written as its unsigned 32-bit value, for
             * example -1 as 4294967295 in five bytes, and it reads back as -1.
             */
            public int hole;
            public boolean hasHole;
            public int strokes;
            public boolean hasStrokes;
            public int putts;
            public boolean hasPutts;
            public int chips;
            public boolean hasChips;
            public int distanceMetres;
            public boolean hasDistanceMetres;
            public int durationSeconds;
            public boolean hasDurationSeconds;
            public int caloriesAllKcals;
            public boolean hasCaloriesAllKcals;

            public ScoreRecord() {
                clear();
            }

            /**
             * Every value returns to 0 and every flag to false, so a cleared record serializes to
             * no bytes at all.
             */
            public GolfMsg.ScoreRecord clear() {
                hole = 0;
                hasHole = false;
                strokes = 0;
                hasStrokes = false;
                putts = 0;
                hasPutts = false;
                chips = 0;
                hasChips = false;
                distanceMetres = 0;
                hasDistanceMetres = false;
                durationSeconds = 0;
                hasDurationSeconds = false;
                caloriesAllKcals = 0;
                hasCaloriesAllKcals = false;
                unknownFieldData = null;
                cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano output)
                    throws java.io.IOException {
                if (hole != 0 || hasHole) {
                    output.writeUInt32(1, hole);
                }
                if (strokes != 0 || hasStrokes) {
                    output.writeUInt32(2, strokes);
                }
                if (putts != 0 || hasPutts) {
                    output.writeUInt32(3, putts);
                }
                if (chips != 0 || hasChips) {
                    output.writeUInt32(4, chips);
                }
                if (distanceMetres != 0 || hasDistanceMetres) {
                    output.writeUInt32(5, distanceMetres);
                }
                if (durationSeconds != 0 || hasDurationSeconds) {
                    output.writeUInt32(6, durationSeconds);
                }
                if (caloriesAllKcals != 0 || hasCaloriesAllKcals) {
                    output.writeUInt32(7, caloriesAllKcals);
                }
                super.writeTo(output);
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (hole != 0 || hasHole) {
                    size += CodedOutputByteBufferNano.computeUInt32Size(1, hole);
                }
                if (strokes != 0 || hasStrokes) {
                    size += CodedOutputByteBufferNano.computeUInt32Size(2, strokes);
                }
                if (putts != 0 || hasPutts) {
                    size += CodedOutputByteBufferNano.computeUInt32Size(3, putts);
                }
                if (chips != 0 || hasChips) {
                    size += CodedOutputByteBufferNano.computeUInt32Size(4, chips);
                }
                if (distanceMetres != 0 || hasDistanceMetres) {
                    size += CodedOutputByteBufferNano
                            .computeUInt32Size(5, distanceMetres);
                }
                if (durationSeconds != 0 || hasDurationSeconds) {
                    size += CodedOutputByteBufferNano
                            .computeUInt32Size(6, durationSeconds);
                }
                if (caloriesAllKcals != 0 || hasCaloriesAllKcals) {
                    size += CodedOutputByteBufferNano
                            .computeUInt32Size(7, caloriesAllKcals);
                }
                return size;
            }

            @Override
            public GolfMsg.ScoreRecord mergeFrom(
                    CodedInputByteBufferNano input) throws java.io.IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        default: {
                            if (!storeUnknownField(input, tag)) {
                                return this;
                            }
                            break;
                        }
                        // Tags step by 8 from 8 to 56 because each field number from 1 to 7 uses
                        // wire type 0. For example, putts is field 3, so its tag is 24.
                        case 8: {
                            hole = input.readUInt32();
                            hasHole = true;
                            break;
                        }
                        case 16: {
                            strokes = input.readUInt32();
                            hasStrokes = true;
                            break;
                        }
                        case 24: {
                            putts = input.readUInt32();
                            hasPutts = true;
                            break;
                        }
                        case 32: {
                            chips = input.readUInt32();
                            hasChips = true;
                            break;
                        }
                        case 40: {
                            distanceMetres = input.readUInt32();
                            hasDistanceMetres = true;
                            break;
                        }
                        case 48: {
                            durationSeconds = input.readUInt32();
                            hasDurationSeconds = true;
                            break;
                        }
                        case 56: {
                            caloriesAllKcals = input.readUInt32();
                            hasCaloriesAllKcals = true;
                            break;
                        }
                    }
                }
            }

            public static GolfMsg.ScoreRecord parseFrom(byte[] data)
                    throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new GolfMsg.ScoreRecord(), data);
            }

            public static GolfMsg.ScoreRecord parseFrom(
                    CodedInputByteBufferNano input) throws java.io.IOException {
                return new GolfMsg.ScoreRecord().mergeFrom(input);
            }
        }

        /**
         * Carries hole as uint32 field 1, autoOrManual as enum field 2 and an optional position as
         * LatLong field 3.
         */
        public static final class HoleChangeRecord extends
                ExtendableMessageNano<GolfMsg.HoleChangeRecord> {

            private static volatile GolfMsg.HoleChangeRecord[] _emptyArray;

            public static GolfMsg.HoleChangeRecord[] emptyArray() {
                // Lazily initializes the empty array
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new GolfMsg.HoleChangeRecord[0];
                        }
                    }
                }
                return _emptyArray;
            }

            public int hole;
            public boolean hasHole;
            /**
             * Holds an AutoOrManual constant and is written as int32. A negative value set by hand
             * would therefore take ten bytes on the wire.
             */
            public int autoOrManual;
            public boolean hasAutoOrManual;
            /**
             * Null means absent, and writeTo skips it. mergeFrom creates the object the first time
             * it sees tag 26.
             */
            public GolfMsg.LatLong latlong;

            public HoleChangeRecord() {
                clear();
            }

            public GolfMsg.HoleChangeRecord clear() {
                hole = 0;
                hasHole = false;
                autoOrManual = 0;
                hasAutoOrManual = false;
                latlong = null;
                unknownFieldData = null;
                cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano output)
                    throws java.io.IOException {
                // hole goes out as uint32 but autoOrManual as int32, matching the readUInt32 and
                // readInt32 calls in mergeFrom.
                if (hole != 0 || hasHole) {
                    output.writeUInt32(1, hole);
                }
                if (autoOrManual != 0 || hasAutoOrManual) {
                    output.writeInt32(2, autoOrManual);
                }
                if (latlong != null) {
                    output.writeMessage(3, latlong);
                }
                super.writeTo(output);
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (hole != 0 || hasHole) {
                    size += CodedOutputByteBufferNano.computeUInt32Size(1, hole);
                }
                if (autoOrManual != 0 || hasAutoOrManual) {
                    size += CodedOutputByteBufferNano
                            .computeInt32Size(2, autoOrManual);
                }
                if (latlong != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(3, latlong);
                }
                return size;
            }

            @Override
            public GolfMsg.HoleChangeRecord mergeFrom(
                    CodedInputByteBufferNano input) throws java.io.IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        default: {
                            if (!storeUnknownField(input, tag)) {
                                return this;
                            }
                            break;
                        }
                        case 8: {
                            hole = input.readUInt32();
                            hasHole = true;
                            break;
                        }
                        // Only AutoOrManual values 0 to 3 are stored. Any other number is consumed
                        // and dropped, leaving autoOrManual and its flag unchanged.
                        case 16: {
                            int value = input.readInt32();
                            switch (value) {
                                case AUTO_OR_MANUAL_UNKNOWN:
                                case AUTO_OR_MANUAL_MANUAL:
                                case AUTO_OR_MANUAL_AUTO:
                                case AUTO_OR_MANUAL_AUTO_THEN_FILTERED_OUT:
                                    autoOrManual = value;
                                    hasAutoOrManual = true;
                                    break;
                                default:
                                    break;
                            }
                            break;
                        }
                        // Tag 26 is field 3, length-delimited. A repeat merges into the same
                        // LatLong, so a later latitude replaces an earlier one while an absent
                        // longitude keeps its earlier value.
                        case 26: {
                            if (latlong == null) {
                                latlong = new GolfMsg.LatLong();
                            }
                            input.readMessage(latlong);
                            break;
                        }
                    }
                }
            }

            public static GolfMsg.HoleChangeRecord parseFrom(byte[] data)
                    throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new GolfMsg.HoleChangeRecord(), data);
            }

            public static GolfMsg.HoleChangeRecord parseFrom(
                    CodedInputByteBufferNano input) throws java.io.IOException {
                return new GolfMsg.HoleChangeRecord().mergeFrom(input);
            }
        }

        /**
         * Three uint32 fields: swingNumber (1), hole (2) and editedDistanceInMm (3). Each is
         * omitted when 0 unless its has flag is set.
         */
        public static final class SwingEditedDistRecord extends
                ExtendableMessageNano<GolfMsg.SwingEditedDistRecord> {

            private static volatile GolfMsg.SwingEditedDistRecord[] _emptyArray;

            public static GolfMsg.SwingEditedDistRecord[] emptyArray() {
                // Lazily initializes the empty array
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new GolfMsg.SwingEditedDistRecord[0];
                        }
                    }
                }
                return _emptyArray;
            }

            public int swingNumber;
            public boolean hasSwingNumber;
            public int hole;
            public boolean hasHole;
            /**
             * Held in a signed int but sent as uint32. A wire value above Integer.MAX_VALUE, for
             * example 3000000000, comes back negative.
             */
            public int editedDistanceInMm;
            public boolean hasEditedDistanceInMm;

            public SwingEditedDistRecord() {
                clear();
            }

            public GolfMsg.SwingEditedDistRecord clear() {
                swingNumber = 0;
                hasSwingNumber = false;
                hole = 0;
                hasHole = false;
                editedDistanceInMm = 0;
                hasEditedDistanceInMm = false;
                unknownFieldData = null;
                cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano output)
                    throws java.io.IOException {
                if (swingNumber != 0 || hasSwingNumber) {
                    output.writeUInt32(1, swingNumber);
                }
                if (hole != 0 || hasHole) {
                    output.writeUInt32(2, hole);
                }
                if (editedDistanceInMm != 0 || hasEditedDistanceInMm) {
                    output.writeUInt32(3, editedDistanceInMm);
                }
                super.writeTo(output);
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (swingNumber != 0 || hasSwingNumber) {
                    size += CodedOutputByteBufferNano.computeUInt32Size(1, swingNumber);
                }
                if (hole != 0 || hasHole) {
                    size += CodedOutputByteBufferNano.computeUInt32Size(2, hole);
                }
                if (editedDistanceInMm != 0 || hasEditedDistanceInMm) {
                    size += CodedOutputByteBufferNano
                            .computeUInt32Size(3, editedDistanceInMm);
                }
                return size;
            }

            @Override
            public GolfMsg.SwingEditedDistRecord mergeFrom(
                    CodedInputByteBufferNano input)
                    throws java.io.IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        default: {
                            if (!storeUnknownField(input, tag)) {
                                return this;
                            }
                            break;
                        }
                        // Tags 8, 16 and 24 are fields 1, 2 and 3 sent as varints.
                        case 8: {
                            swingNumber = input.readUInt32();
                            hasSwingNumber = true;
                            break;
                        }
                        case 16: {
                            hole = input.readUInt32();
                            hasHole = true;
                            break;
                        }
                        case 24: {
                            editedDistanceInMm = input.readUInt32();
                            hasEditedDistanceInMm = true;
                            break;
                        }
                    }
                }
            }

            public static GolfMsg.SwingEditedDistRecord parseFrom(byte[] data)
                    throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new GolfMsg.SwingEditedDistRecord(), data);
            }

            public static GolfMsg.SwingEditedDistRecord parseFrom(
                    CodedInputByteBufferNano input)
                    throws java.io.IOException {
                return new GolfMsg.SwingEditedDistRecord().mergeFrom(input);
            }
        }

        /**
         * Eight fields: swingNumber (1), shottype (2), club (3), the positions latlong (4) and
         * centreLinePoint (5), hole (6), autoOrManual (7) and areaType (8). The four enum-valued
         * fields are int32 on the wire and are checked against their constant sets on read.
         */
        public static final class SwingRecord extends
                ExtendableMessageNano<GolfMsg.SwingRecord> {

            private static volatile GolfMsg.SwingRecord[] _emptyArray;

            public static GolfMsg.SwingRecord[] emptyArray() {
                // Lazily initializes the empty array
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new GolfMsg.SwingRecord[0];
                        }
                    }
                }
                return _emptyArray;
            }

            public int swingNumber;
            public boolean hasSwingNumber;
            /**
             * shottype, club, autoOrManual and areaType are filtered only in mergeFrom. Any int
             * assigned directly is written exactly as it is.
             */
            public int shottype;
            public boolean hasShottype;
            public int club;
            public boolean hasClub;
            /**
             * Both positions are LatLong messages that stay null until set or read. Each is
             * written only when it is non-null.
             */
            public GolfMsg.LatLong latlong;
            public GolfMsg.LatLong centreLinePoint;
            public int hole;
            public boolean hasHole;
            public int autoOrManual;
            public boolean hasAutoOrManual;
            public int areaType;
            public boolean hasAreaType;

            public SwingRecord() {
                clear();
            }

            public GolfMsg.SwingRecord clear() {
                swingNumber = 0;
                hasSwingNumber = false;
                shottype = 0;
                hasShottype = false;
                club = 0;
                hasClub = false;
                latlong = null;
                centreLinePoint = null;
                hole = 0;
                hasHole = false;
                autoOrManual = 0;
                hasAutoOrManual = false;
                areaType = 0;
                hasAreaType = false;
                unknownFieldData = null;
                cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano output)
                    throws java.io.IOException {
                // Fields are written in field-number order 1 to 8, matching the branch order in
                // computeSerializedSize. Known fields are followed by retained unknown ones.
                if (swingNumber != 0 || hasSwingNumber) {
                    output.writeUInt32(1, swingNumber);
                }
                if (shottype != 0 || hasShottype) {
                    output.writeInt32(2, shottype);
                }
                if (club != 0 || hasClub) {
                    output.writeInt32(3, club);
                }
                if (latlong != null) {
                    output.writeMessage(4, latlong);
                }
                if (centreLinePoint != null) {
                    output.writeMessage(5, centreLinePoint);
                }
                if (hole != 0 || hasHole) {
                    output.writeUInt32(6, hole);
                }
                if (autoOrManual != 0 || hasAutoOrManual) {
                    output.writeInt32(7, autoOrManual);
                }
                if (areaType != 0 || hasAreaType) {
                    output.writeInt32(8, areaType);
                }
                super.writeTo(output);
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (swingNumber != 0 || hasSwingNumber) {
                    size += CodedOutputByteBufferNano.computeUInt32Size(1, swingNumber);
                }
                if (shottype != 0 || hasShottype) {
                    size += CodedOutputByteBufferNano.computeInt32Size(2, shottype);
                }
                if (club != 0 || hasClub) {
                    size += CodedOutputByteBufferNano.computeInt32Size(3, club);
                }
                if (latlong != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(4, latlong);
                }
                if (centreLinePoint != null) {
                    size += CodedOutputByteBufferNano
                            .computeMessageSize(5, centreLinePoint);
                }
                if (hole != 0 || hasHole) {
                    size += CodedOutputByteBufferNano.computeUInt32Size(6, hole);
                }
                if (autoOrManual != 0 || hasAutoOrManual) {
                    size += CodedOutputByteBufferNano
                            .computeInt32Size(7, autoOrManual);
                }
                if (areaType != 0 || hasAreaType) {
                    size += CodedOutputByteBufferNano.computeInt32Size(8, areaType);
                }
                return size;
            }

            @Override
            public GolfMsg.SwingRecord mergeFrom(
                    CodedInputByteBufferNano input) throws java.io.IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        default: {
                            if (!storeUnknownField(input, tag)) {
                                return this;
                            }
                            break;
                        }
                        case 8: {
                            swingNumber = input.readUInt32();
                            hasSwingNumber = true;
                            break;
                        }
                        // Shot type values 0 to 10 are accepted. For example, 9 is stored with
                        // hasShottype set, while 11 is consumed and dropped.
                        case 16: {
                            int value = input.readInt32();
                            switch (value) {
                                case SHOT_TYPE_UNKNOWN:
                                case SHOT_TYPE_TEE:
                                case SHOT_TYPE_FAIRWAY:
                                case SHOT_TYPE_APPROACH:
                                case SHOT_TYPE_LAYUP:
                                case SHOT_TYPE_CHIP:
                                case SHOT_TYPE_PITCH:
                                case SHOT_TYPE_BUNKER:
                                case SHOT_TYPE_FLOP:
                                case SHOT_TYPE_PUTT:
                                case SHOT_TYPE_PENALTY:
                                    shottype = value;
                                    hasShottype = true;
                                    break;
                                default:
                                    break;
                            }
                            break;
                        }
                        // Every ClubType constant is listed because the numbers are sparse. A
                        // value in a gap, for example 26 or 70, is read and discarded.
                        case 24: {
                            int value = input.readInt32();
                            switch (value) {
                                case CLUB_TYPE_UNKNOWN:
                                case CLUB_TYPE_GENERIC_WOOD:
                                case CLUB_TYPE_GENERIC_IRON:
                                case CLUB_TYPE_GENERIC_IRON_WEDGE:
                                case CLUB_TYPE_GENERIC_HYBRID:
                                case CLUB_TYPE_GENERIC_HYBRID_WEDGE:
                                case CLUB_TYPE_GENERIC_WEDGE:
                                case CLUB_TYPE_GENERIC_PUTTER:
                                case CLUB_TYPE_GENERIC_CHIPPER:
                                case CLUB_TYPE_1_WOOD_DRIVER:
                                case CLUB_TYPE_2_WOOD:
                                case CLUB_TYPE_3_WOOD:
                                case CLUB_TYPE_4_WOOD:
                                case CLUB_TYPE_5_WOOD:
                                case CLUB_TYPE_7_WOOD:
                                case CLUB_TYPE_9_WOOD:
                                case CLUB_TYPE_11_WOOD:
                                case CLUB_TYPE_0_IRON:
                                case CLUB_TYPE_1_IRON_DRIVING:
                                case CLUB_TYPE_2_IRON:
                                case CLUB_TYPE_3_IRON:
                                case CLUB_TYPE_4_IRON:
                                case CLUB_TYPE_5_IRON:
                                case CLUB_TYPE_6_IRON:
                                case CLUB_TYPE_7_IRON:
                                case CLUB_TYPE_8_IRON:
                                case CLUB_TYPE_9_IRON:
                                case CLUB_TYPE_10_IRON_OR_PITCHING_WEDGE:
                                case CLUB_TYPE_11_IRON_OR_GAP_WEDGE:
                                case CLUB_TYPE_12_IRON_OR_SAND_WEDGE:
                                case CLUB_TYPE_13_IRON_OR_LOB_WEDGE:
                                case CLUB_TYPE_14_IRON_OR_ULTRA_LOB_WEDGE:
                                case CLUB_TYPE_1_HYBRID:
                                case CLUB_TYPE_2_HYBRID:
                                case CLUB_TYPE_3_HYBRID:
                                case CLUB_TYPE_4_HYBRID:
                                case CLUB_TYPE_5_HYBRID:
                                case CLUB_TYPE_6_HYBRID:
                                case CLUB_TYPE_7_HYBRID:
                                case CLUB_TYPE_8_HYBRID:
                                case CLUB_TYPE_9_HYBRID:
                                case CLUB_TYPE_10_HYBRID_OR_PITCHING_WEDGE:
                                case CLUB_TYPE_11_HYBRID_OR_GAP_WEDGE:
                                case CLUB_TYPE_12_HYBRID_OR_SAND_WEDGE:
                                    club = value;
                                    hasClub = true;
                                    break;
                                default:
                                    break;
                            }
                            break;
                        }
                        // Tags 34 and 42 are fields 4 and 5, length-delimited. Both decode into
                        // LatLong and merge into any instance already held.
                        case 34: {
                            if (latlong == null) {
                                latlong = new GolfMsg.LatLong();
                            }
                            input.readMessage(latlong);
                            break;
                        }
                        case 42: {
                            if (centreLinePoint == null) {
                                centreLinePoint = new GolfMsg.LatLong();
                            }
                            input.readMessage(centreLinePoint);
                            break;
                        }
                        case 48: {
                            hole = input.readUInt32();
                            hasHole = true;
                            break;
                        }
                        // Tag 48 above is hole as field 6. Here, field 7 (tag 56) gets the same
                        // AutoOrManual check as HoleChangeRecord.
                        case 56: {
                            int value = input.readInt32();
                            switch (value) {
                                case AUTO_OR_MANUAL_UNKNOWN:
                                case AUTO_OR_MANUAL_MANUAL:
                                case AUTO_OR_MANUAL_AUTO:
                                case AUTO_OR_MANUAL_AUTO_THEN_FILTERED_OUT:
                                    autoOrManual = value;
                                    hasAutoOrManual = true;
                                    break;
                                default:
                                    break;
                            }
                            break;
                        }
                        // AreaType values 0 to 6 are accepted on field 8 (tag 64); anything else
                        // is dropped.
                        case 64: {
                            int value = input.readInt32();
                            switch (value) {
                                case AREA_TYPE_UNKNOWN:
                                case AREA_TYPE_TEE_BOX:
                                case AREA_TYPE_ROUGH:
                                case AREA_TYPE_FAIRWAY:
                                case AREA_TYPE_SAND_HAZARD:
                                case AREA_TYPE_WATER_HAZARD:
                                case AREA_TYPE_GREEN:
                                    areaType = value;
                                    hasAreaType = true;
                                    break;
                                default:
                                    break;
                            }
                            break;
                        }
                    }
                }
            }

            public static GolfMsg.SwingRecord parseFrom(byte[] data)
                    throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new GolfMsg.SwingRecord(), data);
            }

            public static GolfMsg.SwingRecord parseFrom(
                    CodedInputByteBufferNano input) throws java.io.IOException {
                return new GolfMsg.SwingRecord().mergeFrom(input);
            }
        }

        /**
         * Carries an optional GolfCourse (field 1), a LatLong (field 2), a Sportcommon.DeviceInfo
         * (field 3) and lastEditedTime as fixed32 field 4.
         */
        public static final class StartRound extends
                ExtendableMessageNano<GolfMsg.StartRound> {

            private static volatile GolfMsg.StartRound[] _emptyArray;

            public static GolfMsg.StartRound[] emptyArray() {
                // Lazily initializes the empty array
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new GolfMsg.StartRound[0];
                        }
                    }
                }
                return _emptyArray;
            }

            /**
             * These message fields are null until set or read, and writeTo skips null ones, so
             * they need no has flag.
             */
            public GolfMsg.GolfCourse course;
            public GolfMsg.LatLong latlong;
            public Sportcommon.DeviceInfo deviceInfo;
            public int lastEditedTime;
            public boolean hasLastEditedTime;

            public StartRound() {
                clear();
            }

            public GolfMsg.StartRound clear() {
                course = null;
                latlong = null;
                deviceInfo = null;
                lastEditedTime = 0;
                hasLastEditedTime = false;
                unknownFieldData = null;
                cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano output)
                    throws java.io.IOException {
                if (course != null) {
                    output.writeMessage(1, course);
                }
                if (latlong != null) {
                    output.writeMessage(2, latlong);
                }
                if (deviceInfo != null) {
                    output.writeMessage(3, deviceInfo);
                }
                if (lastEditedTime != 0 || hasLastEditedTime) {
                    output.writeFixed32(4, lastEditedTime);
                }
                super.writeTo(output);
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (course != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(1, course);
                }
                if (latlong != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(2, latlong);
                }
                if (deviceInfo != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(3, deviceInfo);
                }
                if (lastEditedTime != 0 || hasLastEditedTime) {
                    size += CodedOutputByteBufferNano
                            .computeFixed32Size(4, lastEditedTime);
                }
                return size;
            }

            @Override
            public GolfMsg.StartRound mergeFrom(
                    CodedInputByteBufferNano input) throws java.io.IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        default: {
                            if (!storeUnknownField(input, tag)) {
                                return this;
                            }
                            break;
                        }
                        // Tags 10, 18 and 26 are fields 1 to 3, length-delimited. Each creates its
                        // object on first sight and merges into it afterwards.
                        case 10: {
                            if (course == null) {
                                course = new GolfMsg.GolfCourse();
                            }
                            input.readMessage(course);
                            break;
                        }
                        case 18: {
                            if (latlong == null) {
                                latlong = new GolfMsg.LatLong();
                            }
                            input.readMessage(latlong);
                            break;
                        }
                        case 26: {
                            if (deviceInfo == null) {
                                deviceInfo = new Sportcommon.DeviceInfo();
                            }
                            input.readMessage(deviceInfo);
                            break;
                        }
                        // Tag 37 is field 4 with wire type 5 (fixed32), matching the writeFixed32
                        // call in writeTo.
                        case 37: {
                            lastEditedTime = input.readFixed32();
                            hasLastEditedTime = true;
                            break;
                        }
                    }
                }
            }

            public static GolfMsg.StartRound parseFrom(byte[] data)
                    throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new GolfMsg.StartRound(), data);
            }

            public static GolfMsg.StartRound parseFrom(
                    CodedInputByteBufferNano input) throws java.io.IOException {
                return new GolfMsg.StartRound().mergeFrom(input);
            }
        }

        /**
         * Carries name as string field 1, par (2), id (3) and numHoles (4) as uint32, the holePar
         * list as repeated uint32 field 5, and the holeCentreCoords list as repeated LatLong field
         * 6.
         */
        public static final class GolfCourse extends
                ExtendableMessageNano<GolfMsg.GolfCourse> {

            private static volatile GolfMsg.GolfCourse[] _emptyArray;

            public static GolfMsg.GolfCourse[] emptyArray() {
                // Lazily initializes the empty array
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new GolfMsg.GolfCourse[0];
                        }
                    }
                }
                return _emptyArray;
            }

            /**
             * Must be non-null when writing or sizing, since both writeTo and
             * computeSerializedSize call equals on it.
             */
            public String name;
            public boolean hasName;
            public int par;
            public boolean hasPar;
            public int id;
            public boolean hasId;
            public int numHoles;
            public boolean hasNumHoles;
            /**
             * Never null after clear, which installs the library's shared
             * WireFormatNano.EMPTY_INT_ARRAY. mergeFrom appends to it.
             */
            public int[] holePar;
            /**
             * Never null after clear, which installs LatLong.emptyArray. mergeFrom appends to it
             * in wire order.
             */
            public GolfMsg.LatLong[] holeCentreCoords;

            public GolfCourse() {
                clear();
            }

            public GolfMsg.GolfCourse clear() {
                name = "";
                hasName = false;
                par = 0;
                hasPar = false;
                id = 0;
                hasId = false;
                numHoles = 0;
                hasNumHoles = false;
                holePar = WireFormatNano.EMPTY_INT_ARRAY;
                holeCentreCoords = GolfMsg.LatLong.emptyArray();
                unknownFieldData = null;
                cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano output)
                    throws java.io.IOException {
                // The string is written under tag 10 as UTF-8 bytes with a length prefix.
                if (hasName || !name.equals("")) {
                    output.writeString(1, name);
                }
                if (par != 0 || hasPar) {
                    output.writeUInt32(2, par);
                }
                if (id != 0 || hasId) {
                    output.writeUInt32(3, id);
                }
                if (numHoles != 0 || hasNumHoles) {
                    output.writeUInt32(4, numHoles);
                }
                // holePar is always written packed: one tag, one length, then the bare varints.
                // For example, pars 4, 4 and 3 give dataSize 3, so the field takes 1 tag byte, 1
                // length byte and 3 data bytes. An empty array writes nothing.
                if (holePar != null && holePar.length > 0) {
                    int dataSize = 0;
                    for (int i = 0; i < holePar.length; i++) {
                        dataSize += CodedOutputByteBufferNano
                                .computeUInt32SizeNoTag(holePar[i]);
                    }
                    // 42 is field 5 with wire type 2. It is written raw because the NoTag writes
                    // below add no tag of their own.
                    output.writeRawVarint32(42);
                    output.writeRawVarint32(dataSize);
                    for (int i = 0; i < holePar.length; i++) {
                        output.writeUInt32NoTag(holePar[i]);
                    }
                }
                // Unlike holePar, the LatLong list cannot be packed. Each non-null element is a
                // separate tag 50 entry, and null slots are skipped.
                if (holeCentreCoords != null && holeCentreCoords.length > 0) {
                    for (int i = 0; i < holeCentreCoords.length; i++) {
                        GolfMsg.LatLong element = holeCentreCoords[i];
                        if (element != null) {
                            output.writeMessage(6, element);
                        }
                    }
                }
                super.writeTo(output);
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (hasName || !name.equals("")) {
                    size += CodedOutputByteBufferNano.computeStringSize(1, name);
                }
                if (par != 0 || hasPar) {
                    size += CodedOutputByteBufferNano.computeUInt32Size(2, par);
                }
                if (id != 0 || hasId) {
                    size += CodedOutputByteBufferNano.computeUInt32Size(3, id);
                }
                if (numHoles != 0 || hasNumHoles) {
                    size += CodedOutputByteBufferNano.computeUInt32Size(4, numHoles);
                }
                if (holePar != null && holePar.length > 0) {
                    int dataSize = 0;
                    for (int i = 0; i < holePar.length; i++) {
                        dataSize += CodedOutputByteBufferNano
                                .computeUInt32SizeNoTag(holePar[i]);
                    }
                    size += dataSize;
                    // The 1 is the single byte of tag 42. With the example above, the total is 3 +
                    // 1 + 1 = 5 bytes.
                    size += 1;
                    size += CodedOutputByteBufferNano.computeRawVarint32Size(dataSize);
                }
                if (holeCentreCoords != null && holeCentreCoords.length > 0) {
                    for (int i = 0; i < holeCentreCoords.length; i++) {
                        GolfMsg.LatLong element = holeCentreCoords[i];
                        if (element != null) {
                            size += CodedOutputByteBufferNano
                                    .computeMessageSize(6, element);
                        }
                    }
                }
                return size;
            }

            @Override
            public GolfMsg.GolfCourse mergeFrom(
                    CodedInputByteBufferNano input) throws java.io.IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        default: {
                            if (!storeUnknownField(input, tag)) {
                                return this;
                            }
                            break;
                        }
                        // readString decodes the length-prefixed bytes as UTF-8 and replaces any
                        // earlier name.
                        case 10: {
                            name = input.readString();
                            hasName = true;
                            break;
                        }
                        case 16: {
                            par = input.readUInt32();
                            hasPar = true;
                            break;
                        }
                        case 24: {
                            id = input.readUInt32();
                            hasId = true;
                            break;
                        }
                        case 32: {
                            numHoles = input.readUInt32();
                            hasNumHoles = true;
                            break;
                        }
                        // Field 5 unpacked, with one varint per tag, is also accepted. The run of
                        // equal tags is counted first and then appended, as in GolfMsg.mergeFrom.
                        case 40: {
                            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input,
                                    40);
                            // Values are appended to those from earlier runs, whether packed or
                            // unpacked, in wire order.
                            int i = holePar == null ? 0 : holePar.length;
                            int[] newArray = new int[i + arrayLength];
                            if (i != 0) {
                                System.arraycopy(holePar, 0, newArray, 0, i);
                            }
                            for (; i < newArray.length - 1; i++) {
                                newArray[i] = input.readUInt32();
                                input.readTag();
                            }
                            // Last one without readTag.
                            newArray[i] = input.readUInt32();
                            holePar = newArray;
                            break;
                        }
                        // Packed field 5, where the length prefix bounds a run of varints. The
                        // code counts them by reading up to the limit, rewinds to the start,
                        // allocates once and reads them again. For example, length 3 holding 4, 4
                        // and 3 gives arrayLength 3.
                        case 42: {
                            // readRawVarint32 gives the byte length of the packed run. pushLimit
                            // returns the previous limit so that popLimit can restore it.
                            int length = input.readRawVarint32();
                            int limit = input.pushLimit(length);
                            int arrayLength = 0;
                            int startPos = input.getPosition();
                            while (input.getBytesUntilLimit() > 0) {
                                input.readUInt32();
                                arrayLength++;
                            }
                            // Going back to startPos lets the same bytes be read a second time,
                            // now into the array.
                            input.rewindToPosition(startPos);
                            int i = holePar == null ? 0 : holePar.length;
                            int[] newArray = new int[i + arrayLength];
                            if (i != 0) {
                                System.arraycopy(holePar, 0, newArray, 0, i);
                            }
                            // No readTag here, because the packed run has no per-value tags and
                            // the limit already bounds the loop.
                            for (; i < newArray.length; i++) {
                                newArray[i] = input.readUInt32();
                            }
                            holePar = newArray;
                            // Restores the enclosing limit only after every packed value is read.
                            // Without this, the reader would stay bounded to this field.
                            input.popLimit(limit);
                            break;
                        }
                        // Field 6: LatLong entries are appended to holeCentreCoords in wire order,
                        // one message per tag.
                        case 50: {
                            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 50);
                            int i = holeCentreCoords == null ? 0 : holeCentreCoords.length;
                            GolfMsg.LatLong[] newArray = new GolfMsg.LatLong[i + arrayLength];
                            if (i != 0) {
                                System.arraycopy(holeCentreCoords, 0, newArray, 0, i);
                            }
                            for (; i < newArray.length - 1; i++) {
                                newArray[i] = new GolfMsg.LatLong();
                                input.readMessage(newArray[i]);
                                input.readTag();
                            }
                            // Last one without readTag.
                            newArray[i] = new GolfMsg.LatLong();
                            input.readMessage(newArray[i]);
                            holeCentreCoords = newArray;
                            break;
                        }
                    }
                }
            }

            public static GolfMsg.GolfCourse parseFrom(byte[] data)
                    throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new GolfMsg.GolfCourse(), data);
            }

            public static GolfMsg.GolfCourse parseFrom(
                    CodedInputByteBufferNano input) throws java.io.IOException {
                return new GolfMsg.GolfCourse().mergeFrom(input);
            }
        }

        /**
         * A position made of two optional Coordinate messages, latitude as field 1 and longitude
         * as field 2. Either may be null and is then omitted.
         */
        public static final class LatLong extends
                ExtendableMessageNano<GolfMsg.LatLong> {

            private static volatile GolfMsg.LatLong[] _emptyArray;

            /**
             * Supplies GolfCourse.clear with its empty holeCentreCoords list.
             */
            public static GolfMsg.LatLong[] emptyArray() {
                // Lazily initializes the empty array
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new GolfMsg.LatLong[0];
                        }
                    }
                }
                return _emptyArray;
            }

            public GolfMsg.Coordinate latitude;
            public GolfMsg.Coordinate longitude;

            public LatLong() {
                clear();
            }

            public GolfMsg.LatLong clear() {
                latitude = null;
                longitude = null;
                unknownFieldData = null;
                cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano output)
                    throws java.io.IOException {
                if (latitude != null) {
                    output.writeMessage(1, latitude);
                }
                if (longitude != null) {
                    output.writeMessage(2, longitude);
                }
                super.writeTo(output);
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (latitude != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(1, latitude);
                }
                if (longitude != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(2, longitude);
                }
                return size;
            }

            @Override
            public GolfMsg.LatLong mergeFrom(CodedInputByteBufferNano input)
                    throws java.io.IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        default: {
                            if (!storeUnknownField(input, tag)) {
                                return this;
                            }
                            break;
                        }
                        // Repeats of field 1 or 2 merge into the Coordinate already held, so the
                        // last coord7Dp read wins.
                        case 10: {
                            if (latitude == null) {
                                latitude = new GolfMsg.Coordinate();
                            }
                            input.readMessage(latitude);
                            break;
                        }
                        case 18: {
                            if (longitude == null) {
                                longitude = new GolfMsg.Coordinate();
                            }
                            input.readMessage(longitude);
                            break;
                        }
                    }
                }
            }

            public static GolfMsg.LatLong parseFrom(byte[] data)
                    throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new GolfMsg.LatLong(), data);
            }

            public static GolfMsg.LatLong parseFrom(CodedInputByteBufferNano input)
                    throws java.io.IOException {
                return new GolfMsg.LatLong().mergeFrom(input);
            }
        }

        /**
         * A single sint32 field, coord7Dp. Zigzag encoding keeps negative values as short as
         * positive ones; for example, -1 encodes as 1 in one byte, where int32 would take ten.
         */
        public static final class Coordinate extends
                ExtendableMessageNano<GolfMsg.Coordinate> {

            private static volatile GolfMsg.Coordinate[] _emptyArray;

            public static GolfMsg.Coordinate[] emptyArray() {
                // Lazily initializes the empty array
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new GolfMsg.Coordinate[0];
                        }
                    }
                }
                return _emptyArray;
            }

            /**
             * A value of 0 is omitted unless hasCoord7Dp is set, so a coordinate of exactly 0
             * needs the flag to reach the wire.
             */
            public int coord7Dp;
            public boolean hasCoord7Dp;

            public Coordinate() {
                clear();
            }

            public GolfMsg.Coordinate clear() {
                coord7Dp = 0;
                hasCoord7Dp = false;
                unknownFieldData = null;
                cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano output)
                    throws java.io.IOException {
                if (coord7Dp != 0 || hasCoord7Dp) {
                    output.writeSInt32(1, coord7Dp);
                }
                super.writeTo(output);
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                // computeSInt32Size counts the zigzag form. For example, coord7Dp -64 takes one
                // value byte and -65 takes two, plus the one-byte tag.
                if (coord7Dp != 0 || hasCoord7Dp) {
                    size += CodedOutputByteBufferNano.computeSInt32Size(1, coord7Dp);
                }
                return size;
            }

            @Override
            public GolfMsg.Coordinate mergeFrom(
                    CodedInputByteBufferNano input) throws java.io.IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        default: {
                            if (!storeUnknownField(input, tag)) {
                                return this;
                            }
                            break;
                        }
                        // Tag 8 is field 1 sent as a varint. readSInt32 reverses the zigzag step
                        // that writeSInt32 applies.
                        case 8: {
                            coord7Dp = input.readSInt32();
                            hasCoord7Dp = true;
                            break;
                        }
                    }
                }
            }

            public static GolfMsg.Coordinate parseFrom(byte[] data)
                    throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new GolfMsg.Coordinate(), data);
            }

            public static GolfMsg.Coordinate parseFrom(
                    CodedInputByteBufferNano input) throws java.io.IOException {
                return new GolfMsg.Coordinate().mergeFrom(input);
            }
        }
    }
}
