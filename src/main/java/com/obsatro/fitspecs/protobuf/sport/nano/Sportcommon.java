/*
 * Defines protocol buffer messages for device identity, firmware versions, activity goals,
 * heart-rate zone breaks and calendar dates, plus the integer enum constants they use, all on the
 * protobuf nano runtime. Each message class follows one cycle: the constructor calls clear to set
 * defaults, mergeFrom reads tagged fields from a CodedInputByteBufferNano until a zero tag,
 * computeSerializedSize predicts the exact byte count, and writeTo emits the same fields in
 * field-number order. Paired has-flags record that a field appeared on the wire, so a parsed
 * default value is written back out. Messages nest: DeviceInfo holds FirmwareVer, which holds
 * FirmwareBuild, and GoalData holds Goal entries, which hold SyncedValue. Tags a class does not
 * match are kept through storeUnknownField and written back by the superclass.
 */
package com.obsatro.fitspecs.protobuf.sport.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.obsatro.fitspecs.protobuf.gps.nano.Gpscommon;

import java.io.IOException;

/**
 * Nested classes of an interface are implicitly public and static, so callers create them as new
 * Sportcommon.DeviceInfo() without an outer instance; the int fields at the end are implicitly
 * public static final constants.
 */
public interface Sportcommon {
    /**
     * Carries four optional fields: a serial number string (field 1), a fixed-width product id
     * (field 2) and two nested messages (fields 3 and 4) that stay null until assigned or parsed.
     */
    final class DeviceInfo extends ExtendableMessageNano<DeviceInfo> {
        /**
         * Shared zero-length array handed out by emptyArray; volatile so the double-checked lazy
         * initialization publishes the finished array to other threads.
         */
        private static volatile DeviceInfo[] _emptyArray;
        public FirmwareVer firmwareVer;
        public Gpscommon.Info gpsInfo;
        /**
         * Set by mergeFrom when field 2 arrives; writeTo emits productId whenever this is true,
         * even for 0, so an explicit zero read from the wire is written back instead of dropped.
         */
        public boolean hasProductId;
        public boolean hasSerialNumber;
        public int productId;
        public String serialNumber;

        /**
         * Creates the array at most once under the library-wide InternalNano.LAZY_INIT_LOCK; the
         * second null check inside the lock stops two racing threads from each allocating one, and
         * later calls return the same instance without locking.
         */
        public static DeviceInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new DeviceInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Delegates to clear so a fresh message and a reused, cleared one start from identical
         * defaults.
         */
        public DeviceInfo() {
            clear();
        }

        /**
         * Parses a complete serialized message; MessageNano.mergeFrom wraps the bytes in an input
         * buffer and reports malformed data as InvalidProtocolBufferNanoException.
         */
        public static DeviceInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new DeviceInfo(), data);
        }

        /**
         * Reads from the current position until readTag returns 0, which happens at the end of the
         * buffer or at a limit pushed by an enclosing readMessage.
         */
        public static DeviceInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new DeviceInfo().mergeFrom(input);
        }

        /**
         * Resets to defaults: empty strings rather than null so writeTo can call equals on them,
         * null sub-messages, and cachedSize -1 so the library recomputes the size instead of
         * reusing a stale one.
         */
        public DeviceInfo clear() {
            this.serialNumber = "";
            this.hasSerialNumber = false;
            this.productId = 0;
            this.hasProductId = false;
            this.firmwareVer = null;
            this.gpsInfo = null;
            // Drops unknown fields kept from an earlier parse so super.writeTo does not write them
            // out again.
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // serialNumber must not be null here because equals is called on it; when written, the
            // string "abc" costs 1 tag byte, 1 length byte and 3 data bytes, 5 in all.
            if (this.hasSerialNumber || !this.serialNumber.equals("")) {
                output.writeString(1, this.serialNumber);
            }
            if (this.hasProductId || this.productId != 0) {
                // Fixed32 always takes four data bytes plus the one-byte tag, so a productId of 7
                // and one of 2000000000 both cost 5 bytes.
                output.writeFixed32(2, this.productId);
            }
            // Nested messages are written with a length prefix taken from the child's serialized
            // size, which must match what the child's own writeTo produces.
            if (this.firmwareVer != null) {
                output.writeMessage(3, this.firmwareVer);
            }
            if (this.gpsInfo != null) {
                output.writeMessage(4, this.gpsInfo);
            }
            // The superclass appends stored unknown fields and extensions after the known ones.
            super.writeTo(output);
        }

        /**
         * Must count exactly the fields writeTo emits, under the same conditions; a mismatch
         * corrupts the length prefix when this message is nested in another.
         */
        protected int computeSerializedSize() {
            int _size = super.computeSerializedSize();
            if (this.hasSerialNumber || !this.serialNumber.equals("")) {
                _size += CodedOutputByteBufferNano.computeStringSize(1, this.serialNumber);
            }
            if (this.hasProductId || this.productId != 0) {
                _size += CodedOutputByteBufferNano.computeFixed32Size(2, this.productId);
            }
            if (this.firmwareVer != null) {
                _size += CodedOutputByteBufferNano.computeMessageSize(3, this.firmwareVer);
            }
            if (this.gpsInfo != null) {
                // Returns early only because gpsInfo is the last known field; the total equals
                // what falling through would give.
                return _size + CodedOutputByteBufferNano.computeMessageSize(4, this.gpsInfo);
            }
            return _size;
        }

        /**
         * Tags combine field number and wire type as field << 3 | type: 10 is field 1
         * length-delimited, 21 is field 2 fixed32 (2*8+5), and 26 and 34 are fields 3 and 4
         * length-delimited.
         */
        public DeviceInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    this.serialNumber = input.readString();
                    this.hasSerialNumber = true;
                } else if (tag == 21) {
                    this.productId = input.readFixed32();
                    this.hasProductId = true;
                } else if (tag == 26) {
                    // An existing sub-message is reused, so a second field-3 record merges into
                    // the earlier FirmwareVer instead of replacing it; creating a fresh object
                    // each time would lose fields set by the first record.
                    if (this.firmwareVer == null) {
                        this.firmwareVer = new FirmwareVer();
                    }
                    // readMessage reads the length prefix, limits input to that many bytes, runs
                    // the child's mergeFrom and then restores the outer limit.
                    input.readMessage(this.firmwareVer);
                } else if (tag == 34) {
                    if (this.gpsInfo == null) {
                        this.gpsInfo = new Gpscommon.Info();
                    }
                    input.readMessage(this.gpsInfo);
                } else if (!storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }

    /**
     * Holds one optional unsigned version number as field 1.
     */
    final class FileVerInfo extends ExtendableMessageNano<FileVerInfo> {
        private static volatile FileVerInfo[] _emptyArray;
        public int fileVersion;
        public boolean hasFileVersion;

        public static FileVerInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FileVerInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public FileVerInfo() {
            clear();
        }

        public static FileVerInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FileVerInfo(), data);
        }

        public static FileVerInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new FileVerInfo().mergeFrom(input);
        }

        public FileVerInfo clear() {
            this.fileVersion = 0;
            this.hasFileVersion = false;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.hasFileVersion || this.fileVersion != 0) {
                // UInt32 writes the raw bits as a varint: 300 takes 2 bytes, plus 1 tag byte.
                output.writeUInt32(1, this.fileVersion);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int _size = super.computeSerializedSize();
            if (this.hasFileVersion || this.fileVersion != 0) {
                return _size + CodedOutputByteBufferNano.computeUInt32Size(1, this.fileVersion);
            }
            return _size;
        }

        public FileVerInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // Tag 8 is field 1 as a varint (1 << 3 | 0).
                if (tag == 8) {
                    this.fileVersion = input.readUInt32();
                    this.hasFileVersion = true;
                } else if (!storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }

    /**
     * Describes a build with two strings (fields 1 and 3) and a varint build number (field 2);
     * FirmwareVer carries it as its field 4.
     */
    final class FirmwareBuild extends ExtendableMessageNano<FirmwareBuild> {
        private static volatile FirmwareBuild[] _emptyArray;
        public int buildNumber;
        public String changeSet;
        public boolean hasBuildNumber;
        public boolean hasChangeSet;
        public boolean hasStringId;
        public String stringId;

        public static FirmwareBuild[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FirmwareBuild[0];
                    }
                }
            }
            return _emptyArray;
        }

        public FirmwareBuild() {
            clear();
        }

        public static FirmwareBuild parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FirmwareBuild(), data);
        }

        public static FirmwareBuild parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new FirmwareBuild().mergeFrom(input);
        }

        /**
         * Both strings reset to empty, not null, because writeTo and computeSerializedSize call
         * equals on them.
         */
        public FirmwareBuild clear() {
            this.stringId = "";
            this.hasStringId = false;
            this.buildNumber = 0;
            this.hasBuildNumber = false;
            this.changeSet = "";
            this.hasChangeSet = false;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.hasStringId || !this.stringId.equals("")) {
                output.writeString(1, this.stringId);
            }
            if (this.hasBuildNumber || this.buildNumber != 0) {
                output.writeUInt32(2, this.buildNumber);
            }
            if (this.hasChangeSet || !this.changeSet.equals("")) {
                output.writeString(3, this.changeSet);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int _size = super.computeSerializedSize();
            if (this.hasStringId || !this.stringId.equals("")) {
                _size += CodedOutputByteBufferNano.computeStringSize(1, this.stringId);
            }
            if (this.hasBuildNumber || this.buildNumber != 0) {
                _size += CodedOutputByteBufferNano.computeUInt32Size(2, this.buildNumber);
            }
            if (this.hasChangeSet || !this.changeSet.equals("")) {
                // Field 3 is the last known field, so the sum ends with a direct return; the
                // result matches the fall-through total.
                return _size + CodedOutputByteBufferNano.computeStringSize(3, this.changeSet);
            }
            return _size;
        }

        /**
         * 10 and 26 are fields 1 and 3 as strings, 16 is field 2 as a varint; tag 0 marks the end
         * of input and also returns.
         */
        public FirmwareBuild mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag != 0) {
                    if (tag == 10) {
                        this.stringId = input.readString();
                        this.hasStringId = true;
                    } else if (tag == 16) {
                        this.buildNumber = input.readUInt32();
                        this.hasBuildNumber = true;
                    } else if (tag == 26) {
                        this.changeSet = input.readString();
                        this.hasChangeSet = true;
                    } else if (!storeUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    return this;
                }
            }
        }
    }

    /**
     * Three unsigned version parts (fields 1 to 3) and an optional FirmwareBuild (field 4);
     * DeviceInfo holds one as its field 3.
     */
    final class FirmwareVer extends ExtendableMessageNano<FirmwareVer> {
        private static volatile FirmwareVer[] _emptyArray;
        public FirmwareBuild build;
        public boolean hasMajor;
        public boolean hasMinor;
        public boolean hasPatch;
        public int major;
        public int minor;
        public int patch;

        public static FirmwareVer[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FirmwareVer[0];
                    }
                }
            }
            return _emptyArray;
        }

        public FirmwareVer() {
            clear();
        }

        public static FirmwareVer parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FirmwareVer(), data);
        }

        public static FirmwareVer parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new FirmwareVer().mergeFrom(input);
        }

        public FirmwareVer clear() {
            this.major = 0;
            this.hasMajor = false;
            this.minor = 0;
            this.hasMinor = false;
            this.patch = 0;
            this.hasPatch = false;
            // The reference is set to null rather than clearing the old FirmwareBuild, so that
            // object's own fields are left as they were.
            this.build = null;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.hasMajor || this.major != 0) {
                output.writeUInt32(1, this.major);
            }
            if (this.hasMinor || this.minor != 0) {
                output.writeUInt32(2, this.minor);
            }
            if (this.hasPatch || this.patch != 0) {
                output.writeUInt32(3, this.patch);
            }
            if (this.build != null) {
                output.writeMessage(4, this.build);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int _size = super.computeSerializedSize();
            if (this.hasMajor || this.major != 0) {
                _size += CodedOutputByteBufferNano.computeUInt32Size(1, this.major);
            }
            if (this.hasMinor || this.minor != 0) {
                _size += CodedOutputByteBufferNano.computeUInt32Size(2, this.minor);
            }
            if (this.hasPatch || this.patch != 0) {
                _size += CodedOutputByteBufferNano.computeUInt32Size(3, this.patch);
            }
            if (this.build != null) {
                return _size + CodedOutputByteBufferNano.computeMessageSize(4, this.build);
            }
            return _size;
        }

        /**
         * Tag 24 (field 3 varint, 3*8) is tested by exclusion and handled in the else branch; the
         * outcome matches a plain chain where 8, 16 and 24 set major, minor and patch and 34
         * merges field 4.
         */
        public FirmwareVer mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    this.major = input.readUInt32();
                    this.hasMajor = true;
                } else if (tag == 16) {
                    this.minor = input.readUInt32();
                    this.hasMinor = true;
                } else if (tag != 24) {
                    if (tag == 34) {
                        // Reuses an existing build so repeated field-4 records merge rather than
                        // replace.
                        if (this.build == null) {
                            this.build = new FirmwareBuild();
                        }
                        input.readMessage(this.build);
                    } else if (!storeUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    this.patch = input.readUInt32();
                    this.hasPatch = true;
                }
            }
        }
    }

    /**
     * Pairs a goal type drawn from the GOAL_ constants (field 1) with a SyncedValue amount (field
     * 2); GoalData holds a list of these.
     */
    final class Goal extends ExtendableMessageNano<Goal> {
        private static volatile Goal[] _emptyArray;
        public SyncedValue amount;
        public boolean hasType;
        public int type;

        public static Goal[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Goal[0];
                    }
                }
            }
            return _emptyArray;
        }

        public Goal() {
            clear();
        }

        public static Goal parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Goal(), data);
        }

        public static Goal parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new Goal().mergeFrom(input);
        }

        public Goal clear() {
            this.type = 0;
            this.hasType = false;
            this.amount = null;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // type is written as a signed int32 varint; 32767 (GOAL_FAKE_HIGH_NUMBER) takes 3 data
            // bytes because it lies between 16384 and 2097151.
            if (this.type != 0 || this.hasType) {
                output.writeInt32(1, this.type);
            }
            if (this.amount != null) {
                output.writeMessage(2, this.amount);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int _size = super.computeSerializedSize();
            if (this.type != 0 || this.hasType) {
                _size += CodedOutputByteBufferNano.computeInt32Size(1, this.type);
            }
            if (this.amount != null) {
                return _size + CodedOutputByteBufferNano.computeMessageSize(2, this.amount);
            }
            return _size;
        }

        public Goal mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag != 0) {
                    if (tag == 8) {
                        int value = input.readInt32();
                        // Only values equal to one of the 19 GOAL_ constants, 0 to 17 or 32767,
                        // are stored; any other number, such as 18, is read and discarded, leaving
                        // type and hasType unchanged, and it is not kept as unknown data either.
                        if (value == GOAL_UNKNOWN || value == GOAL_NONE || value == GOAL_STEPS || value == GOAL_AUTO_STEPS || value == GOAL_ACTIVE_TIME_S || value == GOAL_AUTO_ACTIVE_TIME_S || value == GOAL_ENERGY_KCAL || value == GOAL_AUTO_ENERGY_KCAL || value == GOAL_DISTANCE_M || value == GOAL_AUTO_DISTANCE_M || value == GOAL_SLEEP_TIME_S || value == GOAL_AUTO_SLEEP_TIME_S || value == GOAL_PERCENTAGE_FAT || value == GOAL_AUTO_PERCENTAGE_FAT || value == GOAL_PERCENTAGE_LEAN || value == GOAL_AUTO_PERCENTAGE_LEAN || value == GOAL_PERCENTAGE_MUSCLE || value == GOAL_AUTO_PERCENTAGE_MUSCLE || value == GOAL_FAKE_HIGH_NUMBER) {
                            this.type = value;
                            this.hasType = true;
                        }
                    } else if (tag == 18) {
                        // Reuses an existing amount so repeated field-2 records merge into one
                        // SyncedValue.
                        if (this.amount == null) {
                            this.amount = new SyncedValue();
                        }
                        input.readMessage(this.amount);
                    } else if (!storeUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    return this;
                }
            }
        }
    }

    /**
     * Bundles a repeated list of Goal entries (field 3) with settings at fields 1, 2, 4, 5 and 6,
     * and four fixed32 companions at 102, 104, 105 and 106, each 100 above the setting whose name
     * it shares with a Ts suffix.
     */
    final class GoalData extends ExtendableMessageNano<GoalData> {
        private static volatile GoalData[] _emptyArray;
        public boolean countingGoalsActive;
        public int countingGoalsActiveTs;
        public int currentType;
        public int currentTypeTs;
        public int dEPRECATEDLastModifiedUtc;
        public int firstDayOfWeek;
        public int firstDayOfWeekTs;
        /**
         * clear sets this to the shared Goal.emptyArray(), so it is not null after construction;
         * mergeFrom still handles null and replaces the array with a larger copy on each run of
         * records.
         */
        public Goal[] goal;
        public boolean hasCountingGoalsActive;
        public boolean hasCountingGoalsActiveTs;
        public boolean hasCurrentType;
        public boolean hasCurrentTypeTs;
        public boolean hasDEPRECATEDLastModifiedUtc;
        public boolean hasFirstDayOfWeek;
        public boolean hasFirstDayOfWeekTs;
        public boolean hasWatchOffsetSeconds;
        public boolean hasWatchOffsetSecondsTs;
        public int watchOffsetSeconds;
        public int watchOffsetSecondsTs;

        public static GoalData[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GoalData[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GoalData() {
            clear();
        }

        public static GoalData parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GoalData(), data);
        }

        public static GoalData parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GoalData().mergeFrom(input);
        }

        public GoalData clear() {
            this.dEPRECATEDLastModifiedUtc = 0;
            this.hasDEPRECATEDLastModifiedUtc = false;
            this.watchOffsetSeconds = 0;
            this.hasWatchOffsetSeconds = false;
            this.watchOffsetSecondsTs = 0;
            this.hasWatchOffsetSecondsTs = false;
            this.goal = Goal.emptyArray();
            this.currentType = 0;
            this.hasCurrentType = false;
            this.currentTypeTs = 0;
            this.hasCurrentTypeTs = false;
            this.firstDayOfWeek = 0;
            this.hasFirstDayOfWeek = false;
            this.firstDayOfWeekTs = 0;
            this.hasFirstDayOfWeekTs = false;
            // Defaults to true, unlike every other field here, so the presence test in writeTo is
            // inverted for it.
            this.countingGoalsActive = true;
            this.hasCountingGoalsActive = false;
            this.countingGoalsActiveTs = 0;
            this.hasCountingGoalsActiveTs = false;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Fixed32 gives this field a constant 5 bytes when written: 1 tag byte plus 4 data
            // bytes.
            if (this.hasDEPRECATEDLastModifiedUtc || this.dEPRECATEDLastModifiedUtc != 0) {
                output.writeFixed32(1, this.dEPRECATEDLastModifiedUtc);
            }
            if (this.hasWatchOffsetSeconds || this.watchOffsetSeconds != 0) {
                // SInt32 zig-zag encodes the offset so negatives stay short: -3600 maps to 7199, 2
                // varint bytes plus the tag, where writeInt32 would spend 10 bytes on any negative
                // value.
                output.writeSInt32(2, this.watchOffsetSeconds);
            }
            // Each non-null element becomes its own field-3 record; null slots are skipped, and
            // computeSerializedSize skips them too so both passes agree.
            if (this.goal != null && this.goal.length > 0) {
                for (int i = 0; i < this.goal.length; i++) {
                    Goal element = this.goal[i];
                    if (element != null) {
                        output.writeMessage(3, element);
                    }
                }
            }
            if (this.currentType != 0 || this.hasCurrentType) {
                output.writeInt32(4, this.currentType);
            }
            if (this.firstDayOfWeek != 0 || this.hasFirstDayOfWeek) {
                output.writeInt32(5, this.firstDayOfWeek);
            }
            // Written when flagged present or when false, the non-default value; an untouched
            // default true is omitted, and a reader using the same default still sees true.
            if (this.hasCountingGoalsActive || !this.countingGoalsActive) {
                output.writeBool(6, this.countingGoalsActive);
            }
            if (this.hasWatchOffsetSecondsTs || this.watchOffsetSecondsTs != 0) {
                // Field numbers above 15 need a two-byte tag: field 102 as fixed32 encodes tag
                // 821, so each of these four entries costs 2 + 4 = 6 bytes.
                output.writeFixed32(102, this.watchOffsetSecondsTs);
            }
            if (this.hasCurrentTypeTs || this.currentTypeTs != 0) {
                output.writeFixed32(104, this.currentTypeTs);
            }
            if (this.hasFirstDayOfWeekTs || this.firstDayOfWeekTs != 0) {
                output.writeFixed32(105, this.firstDayOfWeekTs);
            }
            if (this.hasCountingGoalsActiveTs || this.countingGoalsActiveTs != 0) {
                output.writeFixed32(106, this.countingGoalsActiveTs);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int _size = super.computeSerializedSize();
            if (this.hasDEPRECATEDLastModifiedUtc || this.dEPRECATEDLastModifiedUtc != 0) {
                _size += CodedOutputByteBufferNano.computeFixed32Size(1, this.dEPRECATEDLastModifiedUtc);
            }
            if (this.hasWatchOffsetSeconds || this.watchOffsetSeconds != 0) {
                _size += CodedOutputByteBufferNano.computeSInt32Size(2, this.watchOffsetSeconds);
            }
            // Sums each non-null element's length-prefixed size; _size2 only holds the running
            // total before each step.
            if (this.goal != null && this.goal.length > 0) {
                int i = 0;
                while (true) {
                    int _size2 = _size;
                    if (i >= this.goal.length) {
                        break;
                    }
                    Goal element = this.goal[i];
                    if (element != null) {
                        _size = _size2 + CodedOutputByteBufferNano.computeMessageSize(3, element);
                    } else {
                        _size = _size2;
                    }
                    i++;
                }
            }
            if (this.currentType != 0 || this.hasCurrentType) {
                _size += CodedOutputByteBufferNano.computeInt32Size(4, this.currentType);
            }
            if (this.firstDayOfWeek != 0 || this.hasFirstDayOfWeek) {
                _size += CodedOutputByteBufferNano.computeInt32Size(5, this.firstDayOfWeek);
            }
            if (this.hasCountingGoalsActive || !this.countingGoalsActive) {
                _size += CodedOutputByteBufferNano.computeBoolSize(6, this.countingGoalsActive);
            }
            if (this.hasWatchOffsetSecondsTs || this.watchOffsetSecondsTs != 0) {
                _size += CodedOutputByteBufferNano.computeFixed32Size(102, this.watchOffsetSecondsTs);
            }
            if (this.hasCurrentTypeTs || this.currentTypeTs != 0) {
                _size += CodedOutputByteBufferNano.computeFixed32Size(104, this.currentTypeTs);
            }
            if (this.hasFirstDayOfWeekTs || this.firstDayOfWeekTs != 0) {
                _size += CodedOutputByteBufferNano.computeFixed32Size(105, this.firstDayOfWeekTs);
            }
            if (this.hasCountingGoalsActiveTs || this.countingGoalsActiveTs != 0) {
                return _size + CodedOutputByteBufferNano.computeFixed32Size(106, this.countingGoalsActiveTs);
            }
            return _size;
        }

        /**
         * Cases key on full tags: 13 is field 1 fixed32 (8+5), 16 field 2 varint, 26 field 3
         * length-delimited, 32, 40 and 48 fields 4 to 6 as varints, and 821, 837, 845 and 853
         * fields 102, 104, 105 and 106 as fixed32, for example 102*8+5 = 821.
         */
        public GoalData mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                int value;
                int i;
                switch (tag) {
                    case 0:
                        return this;
                    case 13:
                        this.dEPRECATEDLastModifiedUtc = input.readFixed32();
                        this.hasDEPRECATEDLastModifiedUtc = true;
                        break;
                    case 16:
                        this.watchOffsetSeconds = input.readSInt32();
                        this.hasWatchOffsetSeconds = true;
                        break;
                    case 26:
                        // getRepeatedFieldArrayLength counts how many field-3 records follow back
                        // to back from here and rewinds, so one allocation covers the whole run.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                        if (this.goal == null) {
                            value = 0;
                        } else {
                            value = this.goal.length;
                        }
                        // New entries are appended after existing ones: 2 goals already present
                        // and a run of 3 give a 5-slot array, with slots 0 and 1 copied over.
                        Goal[] newArray = new Goal[(value + arrayLength)];
                        if (value != 0) {
                            System.arraycopy(this.goal, 0, newArray, 0, value);
                        }
                        i = value;
                        // Reads every record but the last and after each one consumes the next
                        // tag, which the count showed is another 26; the last record, slot 4 in
                        // the example, is read without that step so the outer readTag sees
                        // whatever follows the run.
                        while (i < newArray.length - 1) {
                            newArray[i] = new Goal();
                            input.readMessage(newArray[i]);
                            input.readTag();
                            i++;
                        }
                        newArray[i] = new Goal();
                        input.readMessage(newArray[i]);
                        this.goal = newArray;
                        break;
                    case 32:
                        value = input.readInt32();
                        // Same 19-value check as Goal.mergeFrom; unmatched values are dropped
                        // without touching currentType.
                        if (value == GOAL_UNKNOWN || value == GOAL_NONE || value == GOAL_STEPS || value == GOAL_AUTO_STEPS || value == GOAL_ACTIVE_TIME_S || value == GOAL_AUTO_ACTIVE_TIME_S || value == GOAL_ENERGY_KCAL || value == GOAL_AUTO_ENERGY_KCAL || value == GOAL_DISTANCE_M || value == GOAL_AUTO_DISTANCE_M || value == GOAL_SLEEP_TIME_S || value == GOAL_AUTO_SLEEP_TIME_S || value == GOAL_PERCENTAGE_FAT || value == GOAL_AUTO_PERCENTAGE_FAT || value == GOAL_PERCENTAGE_LEAN || value == GOAL_AUTO_PERCENTAGE_LEAN || value == GOAL_PERCENTAGE_MUSCLE || value == GOAL_AUTO_PERCENTAGE_MUSCLE || value == GOAL_FAKE_HIGH_NUMBER) {
                            this.currentType = value;
                            this.hasCurrentType = true;
                        }
                        break;
                    case 40:
                        value = input.readInt32();
                        // Values 0 to 7 match the DAY_OF_WEEK_ constants and are stored; anything
                        // else, such as 8 or -1, reaches default and is discarded.
                        switch (value) {
                            case DAY_OF_WEEK_UNKNOWN /*0*/:
                            case DAY_OF_WEEK_SUNDAY /*1*/:
                            case DAY_OF_WEEK_MONDAY /*2*/:
                            case DAY_OF_WEEK_TUESDAY /*3*/:
                            case DAY_OF_WEEK_WEDNESDAY /*4*/:
                            case DAY_OF_WEEK_THURSDAY /*5*/:
                            case DAY_OF_WEEK_FRIDAY /*6*/:
                            case DAY_OF_WEEK_SATURDAY /*7*/:
                                this.firstDayOfWeek = value;
                                this.hasFirstDayOfWeek = true;
                                break;
                            default:
                                break;
                        }
                        break;
                    case 48:
                        this.countingGoalsActive = input.readBool();
                        this.hasCountingGoalsActive = true;
                        break;
                    case 821:
                        this.watchOffsetSecondsTs = input.readFixed32();
                        this.hasWatchOffsetSecondsTs = true;
                        break;
                    case 837:
                        this.currentTypeTs = input.readFixed32();
                        this.hasCurrentTypeTs = true;
                        break;
                    case 845:
                        this.firstDayOfWeekTs = input.readFixed32();
                        this.hasFirstDayOfWeekTs = true;
                        break;
                    case 853:
                        this.countingGoalsActiveTs = input.readFixed32();
                        this.hasCountingGoalsActiveTs = true;
                        break;
                    default:
                        // storeUnknownField keeps the record as unknown data and returns true to
                        // continue; false ends parsing of this message.
                        if (storeUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }
    }

    /**
     * Carries a fixed32 field 1, an sint32 field 2 and a repeated int32 list interZoneBreak (field
     * 3) that writeTo emits packed while mergeFrom accepts both packed and unpacked records.
     */
    final class HeartrateZones extends ExtendableMessageNano<HeartrateZones> {
        private static volatile HeartrateZones[] _emptyArray;
        public boolean hasLastModifiedUtc;
        public boolean hasWatchOffsetSeconds;
        public int[] interZoneBreak;
        public int lastModifiedUtc;
        public int watchOffsetSeconds;

        public static HeartrateZones[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new HeartrateZones[0];
                    }
                }
            }
            return _emptyArray;
        }

        public HeartrateZones() {
            clear();
        }

        public static HeartrateZones parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new HeartrateZones(), data);
        }

        public static HeartrateZones parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new HeartrateZones().mergeFrom(input);
        }

        public HeartrateZones clear() {
            this.lastModifiedUtc = 0;
            this.hasLastModifiedUtc = false;
            this.watchOffsetSeconds = 0;
            this.hasWatchOffsetSeconds = false;
            // Reset to the library's shared empty int array rather than null, so length can be
            // read directly after clear.
            this.interZoneBreak = WireFormatNano.EMPTY_INT_ARRAY;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.hasLastModifiedUtc || this.lastModifiedUtc != 0) {
                output.writeFixed32(1, this.lastModifiedUtc);
            }
            if (this.hasWatchOffsetSeconds || this.watchOffsetSeconds != 0) {
                output.writeSInt32(2, this.watchOffsetSeconds);
            }
            // Packed form: one tag 26 (field 3, wire type 2), a varint byte count, then each value
            // as a bare varint; {100, 130, 150} has data sizes 1, 2 and 2, so the field is tag 26,
            // length 5, then 5 data bytes.
            if (this.interZoneBreak != null && this.interZoneBreak.length > 0) {
                int dataSize = 0;
                for (int element : this.interZoneBreak) {
                    dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(element);
                }
                // The size pass has to run first because the byte count precedes the values on the
                // wire.
                output.writeRawVarint32(26);
                output.writeRawVarint32(dataSize);
                for (int element2 : this.interZoneBreak) {
                    output.writeInt32NoTag(element2);
                }
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int _size = super.computeSerializedSize();
            if (this.hasLastModifiedUtc || this.lastModifiedUtc != 0) {
                _size += CodedOutputByteBufferNano.computeFixed32Size(1, this.lastModifiedUtc);
            }
            if (this.hasWatchOffsetSeconds || this.watchOffsetSeconds != 0) {
                _size += CodedOutputByteBufferNano.computeSInt32Size(2, this.watchOffsetSeconds);
            }
            if (this.interZoneBreak == null || this.interZoneBreak.length <= 0) {
                return _size;
            }
            int dataSize = 0;
            for (int element : this.interZoneBreak) {
                dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(element);
            }
            // Adds 1 for the tag byte, since 26 fits in one varint byte, plus the varint size of
            // dataSize; the example above gives 5 + 1 + 1 = 7 bytes.
            return (_size + dataSize) + 1 + CodedOutputByteBufferNano.computeRawVarint32Size(dataSize);
        }

        public HeartrateZones mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag != 0) {
                    int length;
                    if (tag == 13) {
                        this.lastModifiedUtc = input.readFixed32();
                        this.hasLastModifiedUtc = true;
                    } else if (tag == 16) {
                        this.watchOffsetSeconds = input.readSInt32();
                        this.hasWatchOffsetSeconds = true;
                    } else if (tag == 24) {
                        // Tag 24 is the unpacked form, one varint per record; the run is counted,
                        // appended after existing values and read with the same last-element
                        // handling as the goal list in GoalData.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 24);
                        if (this.interZoneBreak == null) {
                            length = 0;
                        } else {
                            length = this.interZoneBreak.length;
                        }
                        int[] newArray = new int[(length + arrayLength)];
                        if (length != 0) {
                            System.arraycopy(this.interZoneBreak, 0, newArray, 0, length);
                        }
                        while (length < newArray.length - 1) {
                            newArray[length] = input.readInt32();
                            input.readTag();
                            length++;
                        }
                        newArray[length] = input.readInt32();
                        this.interZoneBreak = newArray;
                    } else if (tag == 26) {
                        // pushLimit confines reads to the packed payload; values are counted by
                        // reading them all, then the position is rewound and they are read again
                        // into an array sized for existing plus new values.
                        int limit = input.pushLimit(input.readRawVarint32());
                        int arrayLength2 = 0;
                        int startPos = input.getPosition();
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt32();
                            arrayLength2++;
                        }
                        input.rewindToPosition(startPos);
                        if (this.interZoneBreak == null) {
                            length = 0;
                        } else {
                            length = this.interZoneBreak.length;
                        }
                        int[] newArray2 = new int[(arrayLength2 + length)];
                        if (length != 0) {
                            System.arraycopy(this.interZoneBreak, 0, newArray2, 0, length);
                        }
                        while (length < newArray2.length) {
                            newArray2[length] = input.readInt32();
                            length++;
                        }
                        this.interZoneBreak = newArray2;
                        // popLimit restores the enclosing limit so the outer loop continues after
                        // the packed block.
                        input.popLimit(limit);
                    } else if (!storeUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    return this;
                }
            }
        }
    }

    /**
     * Holds an int32 value (field 3) with a fixed32 field 1 and an sint32 offset field 2; Goal
     * uses it as its amount.
     */
    final class SyncedValue extends ExtendableMessageNano<SyncedValue> {
        private static volatile SyncedValue[] _emptyArray;
        public boolean hasLastModifiedUtc;
        public boolean hasValue;
        public boolean hasWatchOffsetSeconds;
        public int lastModifiedUtc;
        public int value;
        public int watchOffsetSeconds;

        public static SyncedValue[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SyncedValue[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SyncedValue() {
            clear();
        }

        public static SyncedValue parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SyncedValue(), data);
        }

        public static SyncedValue parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SyncedValue().mergeFrom(input);
        }

        public SyncedValue clear() {
            this.lastModifiedUtc = 0;
            this.hasLastModifiedUtc = false;
            this.watchOffsetSeconds = 0;
            this.hasWatchOffsetSeconds = false;
            this.value = 0;
            this.hasValue = false;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.hasLastModifiedUtc || this.lastModifiedUtc != 0) {
                output.writeFixed32(1, this.lastModifiedUtc);
            }
            if (this.hasWatchOffsetSeconds || this.watchOffsetSeconds != 0) {
                output.writeSInt32(2, this.watchOffsetSeconds);
            }
            // value uses plain int32, so a negative value costs 10 varint bytes, unlike
            // watchOffsetSeconds which uses zig-zag.
            if (this.hasValue || this.value != 0) {
                output.writeInt32(3, this.value);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int _size = super.computeSerializedSize();
            if (this.hasLastModifiedUtc || this.lastModifiedUtc != 0) {
                _size += CodedOutputByteBufferNano.computeFixed32Size(1, this.lastModifiedUtc);
            }
            if (this.hasWatchOffsetSeconds || this.watchOffsetSeconds != 0) {
                _size += CodedOutputByteBufferNano.computeSInt32Size(2, this.watchOffsetSeconds);
            }
            if (this.hasValue || this.value != 0) {
                return _size + CodedOutputByteBufferNano.computeInt32Size(3, this.value);
            }
            return _size;
        }

        /**
         * Tags 13, 16 and 24 select fields 1 to 3; 24 is tested by exclusion and handled in the
         * else branch.
         */
        public SyncedValue mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 13) {
                    this.lastModifiedUtc = input.readFixed32();
                    this.hasLastModifiedUtc = true;
                } else if (tag == 16) {
                    this.watchOffsetSeconds = input.readSInt32();
                    this.hasWatchOffsetSeconds = true;
                } else if (tag != 24) {
                    if (!storeUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    this.value = input.readInt32();
                    this.hasValue = true;
                }
            }
        }
    }

    /**
     * Four unsigned varint parts, major through hotfix, as fields 1 to 4.
     */
    final class VersionNumber extends ExtendableMessageNano<VersionNumber> {
        private static volatile VersionNumber[] _emptyArray;
        public boolean hasHotfix;
        public boolean hasMajor;
        public boolean hasMinor;
        public boolean hasPatch;
        public int hotfix;
        public int major;
        public int minor;
        public int patch;

        public static VersionNumber[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new VersionNumber[0];
                    }
                }
            }
            return _emptyArray;
        }

        public VersionNumber() {
            clear();
        }

        public static VersionNumber parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new VersionNumber(), data);
        }

        public static VersionNumber parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new VersionNumber().mergeFrom(input);
        }

        public VersionNumber clear() {
            this.major = 0;
            this.hasMajor = false;
            this.minor = 0;
            this.hasMinor = false;
            this.patch = 0;
            this.hasPatch = false;
            this.hotfix = 0;
            this.hasHotfix = false;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.hasMajor || this.major != 0) {
                output.writeUInt32(1, this.major);
            }
            if (this.hasMinor || this.minor != 0) {
                output.writeUInt32(2, this.minor);
            }
            if (this.hasPatch || this.patch != 0) {
                output.writeUInt32(3, this.patch);
            }
            if (this.hasHotfix || this.hotfix != 0) {
                output.writeUInt32(4, this.hotfix);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int _size = super.computeSerializedSize();
            if (this.hasMajor || this.major != 0) {
                _size += CodedOutputByteBufferNano.computeUInt32Size(1, this.major);
            }
            if (this.hasMinor || this.minor != 0) {
                _size += CodedOutputByteBufferNano.computeUInt32Size(2, this.minor);
            }
            if (this.hasPatch || this.patch != 0) {
                _size += CodedOutputByteBufferNano.computeUInt32Size(3, this.patch);
            }
            if (this.hasHotfix || this.hotfix != 0) {
                return _size + CodedOutputByteBufferNano.computeUInt32Size(4, this.hotfix);
            }
            return _size;
        }

        /**
         * Tag 32 is field 4 as a varint (4*8); as in FirmwareVer, the last known tag is handled in
         * the else branch.
         */
        public VersionNumber mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    this.major = input.readUInt32();
                    this.hasMajor = true;
                } else if (tag == 16) {
                    this.minor = input.readUInt32();
                    this.hasMinor = true;
                } else if (tag == 24) {
                    this.patch = input.readUInt32();
                    this.hasPatch = true;
                } else if (tag != 32) {
                    if (!storeUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    this.hotfix = input.readUInt32();
                    this.hasHotfix = true;
                }
            }
        }
    }

    /**
     * Date with unsigned year and day (fields 1 and 3) and a month checked against the
     * MONTH_OF_YEAR_ constants (field 2).
     */
    final class YearMonthDay extends ExtendableMessageNano<YearMonthDay> {
        private static volatile YearMonthDay[] _emptyArray;
        public int day;
        public boolean hasDay;
        public boolean hasMonth;
        public boolean hasYear;
        public int month;
        public int year;

        public static YearMonthDay[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new YearMonthDay[0];
                    }
                }
            }
            return _emptyArray;
        }

        public YearMonthDay() {
            clear();
        }

        public static YearMonthDay parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new YearMonthDay(), data);
        }

        public static YearMonthDay parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new YearMonthDay().mergeFrom(input);
        }

        public YearMonthDay clear() {
            this.year = 0;
            this.hasYear = false;
            this.month = 0;
            this.hasMonth = false;
            this.day = 0;
            this.hasDay = false;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.hasYear || this.year != 0) {
                output.writeUInt32(1, this.year);
            }
            // month is written as signed int32 while year and day use uint32; for the accepted
            // values 0 to 12 both encodings give the same single data byte.
            if (this.month != 0 || this.hasMonth) {
                output.writeInt32(2, this.month);
            }
            if (this.hasDay || this.day != 0) {
                output.writeUInt32(3, this.day);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int _size = super.computeSerializedSize();
            if (this.hasYear || this.year != 0) {
                _size += CodedOutputByteBufferNano.computeUInt32Size(1, this.year);
            }
            if (this.month != 0 || this.hasMonth) {
                _size += CodedOutputByteBufferNano.computeInt32Size(2, this.month);
            }
            if (this.hasDay || this.day != 0) {
                return _size + CodedOutputByteBufferNano.computeUInt32Size(3, this.day);
            }
            return _size;
        }

        public YearMonthDay mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    this.year = input.readUInt32();
                    this.hasYear = true;
                } else if (tag == 16) {
                    int value = input.readInt32();
                    // Only 0 to 12 are stored; a value such as 13 matches no case and the switch,
                    // having no default, leaves month and hasMonth unchanged.
                    switch (value) {
                        case MONTH_OF_YEAR_UNKNOWN /*0*/:
                        case MONTH_OF_YEAR_JANUARY /*1*/:
                        case MONTH_OF_YEAR_FEBRUARY /*2*/:
                        case MONTH_OF_YEAR_MARCH /*3*/:
                        case MONTH_OF_YEAR_APRIL /*4*/:
                        case MONTH_OF_YEAR_MAY /*5*/:
                        case MONTH_OF_YEAR_JUNE /*6*/:
                        case MONTH_OF_YEAR_JULY /*7*/:
                        case MONTH_OF_YEAR_AUGUST /*8*/:
                        case MONTH_OF_YEAR_SEPTEMBER /*9*/:
                        case MONTH_OF_YEAR_OCTOBER /*10*/:
                        case MONTH_OF_YEAR_NOVEMBER /*11*/:
                        case MONTH_OF_YEAR_DECEMBER /*12*/:
                            this.month = value;
                            this.hasMonth = true;
                            break;
                    }
                } else if (tag != 24) {
                    if (!storeUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    this.day = input.readUInt32();
                    this.hasDay = true;
                }
            }
        }
    }

    /**
     * Interface fields are implicitly public static final and initialized with literals, so they
     * are compile-time constants; that lets mergeFrom use DAY_OF_WEEK_ and MONTH_OF_YEAR_ names as
     * switch case labels.
     */
    int BODY_TYPE_ATHLETE = 2;
    int BODY_TYPE_NORMAL = 1;
    int BODY_TYPE_UNKNOWN = 0;
    int CHECKSUM_TYPE_CRC_16 = 16;
    int CHECKSUM_TYPE_CRC_16_ANSI = 19;
    int CHECKSUM_TYPE_CRC_16_CCITT = 17;
    int CHECKSUM_TYPE_CRC_16_CCITT_ALT = 18;
    int CHECKSUM_TYPE_CRC_16_KERMIT = 22;
    int CHECKSUM_TYPE_CRC_16_USB = 20;
    int CHECKSUM_TYPE_CRC_16_XMODEM = 21;
    int CHECKSUM_TYPE_CRC_24 = 24;
    int CHECKSUM_TYPE_CRC_32 = 32;
    int CHECKSUM_TYPE_CRC_32C = 34;
    int CHECKSUM_TYPE_CRC_32D = 35;
    int CHECKSUM_TYPE_CRC_32Q = 38;
    int CHECKSUM_TYPE_CRC_32_BZIP2 = 33;
    int CHECKSUM_TYPE_CRC_32_MPEG = 36;
    int CHECKSUM_TYPE_CRC_32_POSIX = 37;
    int CHECKSUM_TYPE_CRC_64 = 64;
    int CHECKSUM_TYPE_CRC_8 = 8;
    int CHECKSUM_TYPE_MD5 = 128;
    int CHECKSUM_TYPE_NONE = 1;
    int CHECKSUM_TYPE_SHA3_256 = 257;
    int CHECKSUM_TYPE_SHA3_512 = 513;
    int CHECKSUM_TYPE_SHA_256 = 256;
    int CHECKSUM_TYPE_SHA_512 = 512;
    int CHECKSUM_TYPE_UNKNOWN = 0;
    /**
     * Day values run 0 to 7 with 0 as unknown; GoalData.mergeFrom accepts exactly this range for
     * firstDayOfWeek.
     */
    int DAY_OF_WEEK_FRIDAY = 6;
    int DAY_OF_WEEK_MONDAY = 2;
    int DAY_OF_WEEK_SATURDAY = 7;
    int DAY_OF_WEEK_SUNDAY = 1;
    int DAY_OF_WEEK_THURSDAY = 5;
    int DAY_OF_WEEK_TUESDAY = 3;
    int DAY_OF_WEEK_UNKNOWN = 0;
    int DAY_OF_WEEK_WEDNESDAY = 4;
    int GENDER_FEMALE = 2;
    int GENDER_MALE = 1;
    int GENDER_UNKNOWN = 0;
    /**
     * Goal and GoalData accept exactly these 19 values, 0 to 17 plus 32767, through explicit
     * comparisons, so a constant added here is rejected on parse until both checks list it.
     */
    int GOAL_ACTIVE_TIME_S = 4;
    int GOAL_AUTO_ACTIVE_TIME_S = 5;
    int GOAL_AUTO_DISTANCE_M = 9;
    int GOAL_AUTO_ENERGY_KCAL = 7;
    int GOAL_AUTO_PERCENTAGE_FAT = 13;
    int GOAL_AUTO_PERCENTAGE_LEAN = 15;
    int GOAL_AUTO_PERCENTAGE_MUSCLE = 17;
    int GOAL_AUTO_SLEEP_TIME_S = 11;
    int GOAL_AUTO_STEPS = 3;
    int GOAL_DISTANCE_M = 8;
    int GOAL_ENERGY_KCAL = 6;
    int GOAL_FAKE_HIGH_NUMBER = 32767;
    int GOAL_NONE = 1;
    int GOAL_PERCENTAGE_FAT = 12;
    int GOAL_PERCENTAGE_LEAN = 14;
    int GOAL_PERCENTAGE_MUSCLE = 16;
    int GOAL_SLEEP_TIME_S = 10;
    int GOAL_STEPS = 2;
    int GOAL_UNKNOWN = 0;
    /**
     * Month values 1 to 12 follow calendar order with 0 as unknown; YearMonthDay.mergeFrom accepts
     * exactly this range.
     */
    int MONTH_OF_YEAR_APRIL = 4;
    int MONTH_OF_YEAR_AUGUST = 8;
    int MONTH_OF_YEAR_DECEMBER = 12;
    int MONTH_OF_YEAR_FEBRUARY = 2;
    int MONTH_OF_YEAR_JANUARY = 1;
    int MONTH_OF_YEAR_JULY = 7;
    int MONTH_OF_YEAR_JUNE = 6;
    int MONTH_OF_YEAR_MARCH = 3;
    int MONTH_OF_YEAR_MAY = 5;
    int MONTH_OF_YEAR_NOVEMBER = 11;
    int MONTH_OF_YEAR_OCTOBER = 10;
    int MONTH_OF_YEAR_SEPTEMBER = 9;
    int MONTH_OF_YEAR_UNKNOWN = 0;
    int SPECIAL_TIMESTAMP_NEVER_SET = 1;
    int SPECIAL_TIMESTAMP_SET_ON_DEVICE_DURING_FTU_WITHOUT_VALID_RTC = 2;
    int SPECIAL_TIMESTAMP_UNSPECIFIED = 0;
    int UIPROD_COMMAND_DEVICE_STATE_CHANGE_NOTIFICATION = 4;
    int UIPROD_COMMAND_PHONE_NOTIFICATIONS = 2;
    int UIPROD_COMMAND_PROCESSING = 3;
    int UIPROD_COMMAND_REST_API = 1;
    int UIPROD_COMMAND_UNKNOWN = 0;
    int UNIT_TYPE_IMPERIAL = 2;
    int UNIT_TYPE_METRIC = 1;
    int UNIT_TYPE_UNKNOWN = 0;
}
