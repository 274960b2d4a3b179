/*
 * Defines protobuf-nano message classes for shared sport data: device and firmware identity, file
 * and version numbers, activity goals with their synced amounts, heart-rate zone breaks, calendar
 * dates, and the int constants that their enum-like fields take. Each class follows one cycle:
 * clear() resets every field to its default, writeTo and computeSerializedSize test the same
 * presence conditions in the same field order, and mergeFrom reads tags until it sees 0 or an
 * end-group tag. Messages nest by reference: DeviceInfo holds a FirmwareVer, which holds a
 * FirmwareBuild, and GoalData holds repeated Goal entries, each holding a SyncedValue. A field is
 * written when its has-flag is set or its value differs from the default.
 */
package com.obsatro.fitspecs.protobuf.sport;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.obsatro.fitspecs.protobuf.gps.Gpscommon;

import java.io.IOException;

/**
 * Because these types sit in an interface, every nested class is implicitly public static and
 * every int constant implicitly public static final. Callers reach them as Sportcommon.Goal or
 * Sportcommon.GOAL_STEPS without an instance.
 */
public interface Sportcommon {
    /**
     * Message with four fields: serial number string (1), product id as fixed32 (2), a nested
     * FirmwareVer (3) and a nested Gpscommon.Info (4). Nested messages carry presence by being
     * non-null; scalars carry it through their has-flags.
     */
    final class DeviceInfo extends ExtendableMessageNano<DeviceInfo> {
        /**
         * Lazily built, shared zero-length array; volatile so the double-checked locking in
         * emptyArray publishes a fully built array to other threads.
         */
        private static volatile DeviceInfo[] _emptyArray;
        public FirmwareVer firmwareVer;
        public Gpscommon.Info gpsInfo;
        /**
         * Set by mergeFrom when the field arrives on the wire, even with a default value; writeTo
         * then emits the field although the value equals the default.
         */
        public boolean hasProductId;
        public boolean hasSerialNumber;
        /**
         * Sent as fixed32, so it always takes four bytes after its tag, whatever its value,
         * including negative ints.
         */
        public int productId;
        public String serialNumber;

        /**
         * Returns one shared empty array, so callers can use it as a non-null default for repeated
         * DeviceInfo fields without allocating each time.
         */
        public static DeviceInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    // Checked a second time under the library's shared lock because another thread
                    // may have built the array between the unlocked check and acquiring the lock.
                    if (_emptyArray == null) {
                        _emptyArray = new DeviceInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public DeviceInfo() {
            // Delegating to clear() puts a new instance in exactly the state clear() documents, so
            // constructor defaults and reset defaults cannot drift apart.
            clear();
        }

        /**
         * Resets to defaults and returns this so calls can be chained, e.g.
         * msg.clear().mergeFrom(input). Nested messages are dropped (set to null), not cleared in
         * place.
         */
        public DeviceInfo clear() {
            this.serialNumber = "";
            this.hasSerialNumber = false;
            this.productId = 0;
            this.hasProductId = false;
            this.firmwareVer = null;
            this.gpsInfo = null;
            // Drops any fields kept from earlier parsing that this class does not recognise, so
            // they are not written again by super.writeTo.
            this.unknownFieldData = null;
            // A value of -1 marks the cached serialized size as not computed, forcing the next
            // size query to call computeSerializedSize again after fields changed.
            this.cachedSize = -1;
            return this;
        }

        /**
         * Writes fields in ascending field-number order, then hands off to the base class. Callers
         * must use a buffer at least computeSerializedSize bytes long.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Example: after clear(), serialNumber is "" and hasSerialNumber false, so nothing is
            // written; after parsing an explicit empty string the flag is true and an empty field
            // 1 is written.
            if (this.hasSerialNumber || !this.serialNumber.equals("")) {
                output.writeString(1, this.serialNumber);
            }
            if (this.hasProductId || this.productId != 0) {
                output.writeFixed32(2, this.productId);
            }
            // A non-null firmwareVer is written even if all its own fields are defaults, producing
            // a tag and a zero length.
            if (this.firmwareVer != null) {
                output.writeMessage(3, this.firmwareVer);
            }
            if (this.gpsInfo != null) {
                output.writeMessage(4, this.gpsInfo);
            }
            // The base call appends stored unknown fields after the known ones, so data this class
            // cannot read survives a parse and rewrite cycle.
            super.writeTo(output);
        }

        /**
         * Must add exactly what writeTo emits; a condition changed in one method but not the other
         * makes the size disagree with the written bytes.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.hasSerialNumber || !this.serialNumber.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.serialNumber);
            }
            if (this.hasProductId || this.productId != 0) {
                size += CodedOutputByteBufferNano.computeFixed32Size(2, this.productId);
            }
            if (this.firmwareVer != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, this.firmwareVer);
            }
            if (this.gpsInfo != null) {
                // Last field returns directly instead of adding to size; the result equals size
                // plus the message size.
                return size + CodedOutputByteBufferNano.computeMessageSize(4, this.gpsInfo);
            }
            return size;
        }

        /**
         * Merges into the existing state: scalars are overwritten by later occurrences, nested
         * messages are merged into, and unknown fields are kept. Returns this at end of input or
         * at an end-group tag.
         */
        public DeviceInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // A tag packs field number and wire type as (field << 3) | type; readTag returns 0
                // when the input is exhausted.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        break;
                    // 10 = (1 << 3) | 2: field 1 as a length-delimited string.
                    case 10:
                        this.serialNumber = input.readString();
                        this.hasSerialNumber = true;
                        continue;
                    // 21 = (2 << 3) | 5: field 2 as a four-byte fixed32 value.
                    case 21:
                        this.productId = input.readFixed32();
                        this.hasProductId = true;
                        continue;
                    case 26:
                        // Reusing an existing FirmwareVer means a second occurrence of field 3
                        // merges into the first rather than replacing it, as protobuf merging
                        // requires.
                        if (this.firmwareVer == null) {
                            this.firmwareVer = new FirmwareVer();
                        }
                        input.readMessage(this.firmwareVer);
                        continue;
                    // 34 = (4 << 3) | 2: field 4 as a length-delimited nested message.
                    case 34:
                        if (this.gpsInfo == null) {
                            this.gpsInfo = new Gpscommon.Info();
                        }
                        input.readMessage(this.gpsInfo);
                        continue;
                    default:
                        // Unrecognised tags are saved in unknownFieldData; storeUnknownField
                        // returns false for an end-group tag, which ends this message.
                        if (!storeUnknownField(input, tag)) {
                            // This break leaves only the switch, reaching return this below; the
                            // continue statements go back to read the next tag.
                            break;
                        }
                        continue;
                }
                return this;
            }
        }

        /**
         * Parses a whole byte array into a new instance; malformed input surfaces as
         * InvalidProtocolBufferNanoException.
         */
        public static DeviceInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new DeviceInfo(), data);
        }

        /**
         * Reads from the stream's current position until its end or active limit, so callers
         * parsing an embedded message must set a limit first.
         */
        public static DeviceInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new DeviceInfo().mergeFrom(input);
        }
    }

    /**
     * Single-field message holding a file version number as uint32 field 1.
     */
    final class FileVerInfo extends ExtendableMessageNano<FileVerInfo> {
        private static volatile FileVerInfo[] _emptyArray;
        public int fileVersion;
        /**
         * True once field 1 has been parsed, so an explicit zero is written back out.
         */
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

        public FileVerInfo clear() {
            this.fileVersion = 0;
            this.hasFileVersion = false;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Writes field 1 when flagged or non-zero; a zero with the flag cleared produces no bytes,
         * leaving only unknown fields.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.hasFileVersion || this.fileVersion != 0) {
                // uint32 uses a plain varint; values past Integer.MAX_VALUE appear negative in
                // Java but still round-trip as the same 32 bits.
                output.writeUInt32(1, this.fileVersion);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Mirrors writeTo exactly; example: fileVersion 300 needs a one-byte tag plus a
            // two-byte varint, three bytes in all.
            if (this.hasFileVersion || this.fileVersion != 0) {
                return size + CodedOutputByteBufferNano.computeUInt32Size(1, this.fileVersion);
            }
            return size;
        }

        public FileVerInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        break;
                    // 8 = (1 << 3) | 0: field 1 as a varint.
                    case 8:
                        this.fileVersion = input.readUInt32();
                        this.hasFileVersion = true;
                        continue;
                    default:
                        if (!storeUnknownField(input, tag)) {
                            break;
                        }
                        continue;
                }
                return this;
            }
        }

        public static FileVerInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FileVerInfo(), data);
        }

        public static FileVerInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new FileVerInfo().mergeFrom(input);
        }
    }

    /**
     * Message with a string id (1), a uint32 build number (2) and a change-set string (3), held
     * inside FirmwareVer as its build field.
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

        /**
         * Strings reset to "" rather than null, since writeTo calls equals on them and would fail
         * on null.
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
            // The string test calls equals on the field, so assigning null to stringId or
            // changeSet makes writeTo and computeSerializedSize throw NullPointerException.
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
            int size = super.computeSerializedSize();
            if (this.hasStringId || !this.stringId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.stringId);
            }
            if (this.hasBuildNumber || this.buildNumber != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, this.buildNumber);
            }
            if (this.hasChangeSet || !this.changeSet.equals("")) {
                return size + CodedOutputByteBufferNano.computeStringSize(3, this.changeSet);
            }
            return size;
        }

        public FirmwareBuild mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        break;
                    case 10:
                        this.stringId = input.readString();
                        this.hasStringId = true;
                        continue;
                    // 16 = (2 << 3) | 0: field 2 as a varint.
                    case 16:
                        this.buildNumber = input.readUInt32();
                        this.hasBuildNumber = true;
                        continue;
                    // 26 = (3 << 3) | 2: field 3 as a length-delimited string.
                    case 26:
                        this.changeSet = input.readString();
                        this.hasChangeSet = true;
                        continue;
                    default:
                        if (!storeUnknownField(input, tag)) {
                            break;
                        }
                        continue;
                }
                return this;
            }
        }

        public static FirmwareBuild parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FirmwareBuild(), data);
        }

        public static FirmwareBuild parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new FirmwareBuild().mergeFrom(input);
        }
    }

    /**
     * Version message: major, minor and patch as uint32 fields 1 to 3, plus an optional nested
     * FirmwareBuild as field 4.
     */
    final class FirmwareVer extends ExtendableMessageNano<FirmwareVer> {
        private static volatile FirmwareVer[] _emptyArray;
        /**
         * Null means absent; mergeFrom creates it on first sight of field 4.
         */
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

        public FirmwareVer clear() {
            this.major = 0;
            this.hasMajor = false;
            this.minor = 0;
            this.hasMinor = false;
            this.patch = 0;
            this.hasPatch = false;
            this.build = null;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Each version part is written when flagged or non-zero, so version 0.0.0 freshly
            // cleared serializes to nothing but any build message.
            if (this.hasMajor || this.major != 0) {
                output.writeUInt32(1, this.major);
            }
            if (this.hasMinor || this.minor != 0) {
                output.writeUInt32(2, this.minor);
            }
            if (this.hasPatch || this.patch != 0) {
                output.writeUInt32(3, this.patch);
            }
            // The nested build is written with a length prefix whose value comes from the build's
            // own cached or computed size.
            if (this.build != null) {
                output.writeMessage(4, this.build);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.hasMajor || this.major != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, this.major);
            }
            if (this.hasMinor || this.minor != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, this.minor);
            }
            if (this.hasPatch || this.patch != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(3, this.patch);
            }
            if (this.build != null) {
                return size + CodedOutputByteBufferNano.computeMessageSize(4, this.build);
            }
            return size;
        }

        public FirmwareVer mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        break;
                    // Tags 8, 16 and 24 are fields 1, 2 and 3 with wire type 0 (varint).
                    case 8:
                        this.major = input.readUInt32();
                        this.hasMajor = true;
                        continue;
                    case 16:
                        this.minor = input.readUInt32();
                        this.hasMinor = true;
                        continue;
                    case 24:
                        this.patch = input.readUInt32();
                        this.hasPatch = true;
                        continue;
                    case 34:
                        // Creating only when null lets repeated occurrences of field 4 merge into
                        // one FirmwareBuild.
                        if (this.build == null) {
                            this.build = new FirmwareBuild();
                        }
                        input.readMessage(this.build);
                        continue;
                    default:
                        if (!storeUnknownField(input, tag)) {
                            break;
                        }
                        continue;
                }
                return this;
            }
        }

        public static FirmwareVer parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FirmwareVer(), data);
        }

        public static FirmwareVer parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new FirmwareVer().mergeFrom(input);
        }
    }

    /**
     * A goal entry: an enum-like type as int32 field 1 and its amount as a nested SyncedValue in
     * field 2.
     */
    final class Goal extends ExtendableMessageNano<Goal> {
        private static volatile Goal[] _emptyArray;
        /**
         * Null means no amount; mergeFrom allocates one the first time field 2 appears.
         */
        public SyncedValue amount;
        public boolean hasType;
        /**
         * Holds one of the GOAL_* constants; mergeFrom only stores values it recognises, but
         * direct assignment is not checked.
         */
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

        public Goal clear() {
            this.type = 0;
            this.hasType = false;
            this.amount = null;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // int32 encoding sign-extends, so a negative type would take ten varint bytes; the
            // listed GOAL_* values all fit in one to three bytes.
            if (this.type != 0 || this.hasType) {
                output.writeInt32(1, this.type);
            }
            if (this.amount != null) {
                output.writeMessage(2, this.amount);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.type != 0 || this.hasType) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.type);
            }
            if (this.amount != null) {
                return size + CodedOutputByteBufferNano.computeMessageSize(2, this.amount);
            }
            return size;
        }

        public Goal mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        break;
                    case 8:
                        // Reads the raw int, then accepts 0 to 17 and 32767
                        // (GOAL_FAKE_HIGH_NUMBER); a listed value sets type and hasType.
                        int value = input.readInt32();
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                            case 8:
                            case 9:
                            case 10:
                            case 11:
                            case 12:
                            case 13:
                            case 14:
                            case 15:
                            case 16:
                            case 17:
                            // A constant from the enclosing interface can label a case here
                            // because it is a compile-time constant.
                            case GOAL_FAKE_HIGH_NUMBER /*32767*/:
                                this.type = value;
                                this.hasType = true;
                                // This continue applies to the outer while loop, so the next tag
                                // is read; it does not merely leave the inner switch.
                                continue;
                            default:
                                // Any other value is consumed and dropped: type and hasType keep
                                // their earlier contents and the value is not kept as an unknown
                                // field. Example: 20 leaves type at its previous value.
                                continue;
                        }
                    // 18 = (2 << 3) | 2: field 2 as a nested message, merged into the existing
                    // amount when present.
                    case 18:
                        if (this.amount == null) {
                            this.amount = new SyncedValue();
                        }
                        input.readMessage(this.amount);
                        continue;
                    default:
                        if (!storeUnknownField(input, tag)) {
                            break;
                        }
                        continue;
                }
                return this;
            }
        }

        public static Goal parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Goal(), data);
        }

        public static Goal parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new Goal().mergeFrom(input);
        }
    }

    /**
     * Goal settings message: legacy modified time (1), watch offset (2), repeated goals (3),
     * current goal type (4), first day of week (5) and counting flag (6), with fixed32 companions
     * at fields 102, 104, 105 and 106.
     */
    final class GoalData extends ExtendableMessageNano<GoalData> {
        private static volatile GoalData[] _emptyArray;
        /**
         * Defaults to true, unlike every other field here; presence for it means a false value or
         * a set flag.
         */
        public boolean countingGoalsActive;
        public int countingGoalsActiveTs;
        public int currentType;
        public int currentTypeTs;
        /**
         * Written as fixed32 field 1, so it costs one tag byte plus four bytes whenever present.
         */
        public int dEPRECATEDLastModifiedUtc;
        public int firstDayOfWeek;
        public int firstDayOfWeekTs;
        /**
         * Never null after clear(); each element is written as its own field-3 message.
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
        /**
         * Signed offset sent as sint32, so small negative values stay short on the wire.
         */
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

        public GoalData clear() {
            this.dEPRECATEDLastModifiedUtc = 0;
            this.hasDEPRECATEDLastModifiedUtc = false;
            this.watchOffsetSeconds = 0;
            this.hasWatchOffsetSeconds = false;
            this.watchOffsetSecondsTs = 0;
            this.hasWatchOffsetSecondsTs = false;
            // All cleared GoalData instances share this single empty array, so it must not be
            // written to; mergeFrom replaces it with a new array instead.
            this.goal = Goal.emptyArray();
            this.currentType = 0;
            this.hasCurrentType = false;
            this.currentTypeTs = 0;
            this.hasCurrentTypeTs = false;
            this.firstDayOfWeek = 0;
            this.hasFirstDayOfWeek = false;
            this.firstDayOfWeekTs = 0;
            this.hasFirstDayOfWeekTs = false;
            // Default true pairs with the write rule below: a cleared instance writes nothing for
            // field 6.
            this.countingGoalsActive = true;
            this.hasCountingGoalsActive = false;
            this.countingGoalsActiveTs = 0;
            this.hasCountingGoalsActiveTs = false;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.hasDEPRECATEDLastModifiedUtc || this.dEPRECATEDLastModifiedUtc != 0) {
                output.writeFixed32(1, this.dEPRECATEDLastModifiedUtc);
            }
            if (this.hasWatchOffsetSeconds || this.watchOffsetSeconds != 0) {
                // sint32 uses zigzag encoding: -1 becomes 1 and 1 becomes 2, so an offset of -3600
                // needs two varint bytes instead of ten.
                output.writeSInt32(2, this.watchOffsetSeconds);
            }
            // Null array slots are skipped rather than written as empty messages, so the count on
            // the wire can be smaller than goal.length.
            if (this.goal != null && this.goal.length > 0) {
                for (Goal element : this.goal) {
                    if (element != null) {
                        output.writeMessage(3, element);
                    }
                }
            }
            // Unlike most fields here the value test comes first; the result is the same because
            // both tests are combined with or.
            if (this.currentType != 0 || this.hasCurrentType) {
                output.writeInt32(4, this.currentType);
            }
            if (this.firstDayOfWeek != 0 || this.hasFirstDayOfWeek) {
                output.writeInt32(5, this.firstDayOfWeek);
            }
            // Written only when flagged or false. Example: a cleared instance (true, not flagged)
            // writes nothing; setting it to false writes field 6 with value 0, which a reader with
            // the same default would otherwise lose.
            if (this.hasCountingGoalsActive || !this.countingGoalsActive) {
                output.writeBool(6, this.countingGoalsActive);
            }
            if (this.hasWatchOffsetSecondsTs || this.watchOffsetSecondsTs != 0) {
                // Field 102 gives tag 821, which takes two varint bytes, so each of these fields
                // costs six bytes when present.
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
            int size = super.computeSerializedSize();
            if (this.hasDEPRECATEDLastModifiedUtc || this.dEPRECATEDLastModifiedUtc != 0) {
                size += CodedOutputByteBufferNano.computeFixed32Size(1, this.dEPRECATEDLastModifiedUtc);
            }
            if (this.hasWatchOffsetSeconds || this.watchOffsetSeconds != 0) {
                size += CodedOutputByteBufferNano.computeSInt32Size(2, this.watchOffsetSeconds);
            }
            // Each goal adds its own tag, length prefix and body; null elements are skipped as in
            // writeTo.
            if (this.goal != null && this.goal.length > 0) {
                for (Goal element : this.goal) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                    }
                }
            }
            if (this.currentType != 0 || this.hasCurrentType) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.currentType);
            }
            if (this.firstDayOfWeek != 0 || this.hasFirstDayOfWeek) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, this.firstDayOfWeek);
            }
            if (this.hasCountingGoalsActive || !this.countingGoalsActive) {
                size += CodedOutputByteBufferNano.computeBoolSize(6, this.countingGoalsActive);
            }
            if (this.hasWatchOffsetSecondsTs || this.watchOffsetSecondsTs != 0) {
                size += CodedOutputByteBufferNano.computeFixed32Size(102, this.watchOffsetSecondsTs);
            }
            if (this.hasCurrentTypeTs || this.currentTypeTs != 0) {
                size += CodedOutputByteBufferNano.computeFixed32Size(104, this.currentTypeTs);
            }
            if (this.hasFirstDayOfWeekTs || this.firstDayOfWeekTs != 0) {
                size += CodedOutputByteBufferNano.computeFixed32Size(105, this.firstDayOfWeekTs);
            }
            if (this.hasCountingGoalsActiveTs || this.countingGoalsActiveTs != 0) {
                return size + CodedOutputByteBufferNano.computeFixed32Size(106, this.countingGoalsActiveTs);
            }
            return size;
        }

        public GoalData mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        break;
                    // 13 = (1 << 3) | 5: field 1 as fixed32.
                    case 13:
                        this.dEPRECATEDLastModifiedUtc = input.readFixed32();
                        this.hasDEPRECATEDLastModifiedUtc = true;
                        continue;
                    // Field 2 is read with readSInt32 to undo the zigzag encoding used when
                    // writing.
                    case 16:
                        this.watchOffsetSeconds = input.readSInt32();
                        this.hasWatchOffsetSeconds = true;
                        continue;
                    case 26:
                        // Counts how many consecutive field-3 entries follow, starting with the
                        // one just tagged, then rewinds so they can be read in order.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                        // New goals are appended after any already present, so merging two inputs
                        // concatenates their goal lists.
                        int i = this.goal == null ? 0 : this.goal.length;
                        Goal[] newArray = new Goal[(i + arrayLength)];
                        if (i != 0) {
                            System.arraycopy(this.goal, 0, newArray, 0, i);
                        }
                        // Reads all but the last counted element, reading the tag that separates
                        // each from the next. Example: two existing and three incoming give length
                        // 5; this loop fills indices 2 and 3.
                        while (i < newArray.length - 1) {
                            newArray[i] = new Goal();
                            input.readMessage(newArray[i]);
                            input.readTag();
                            i++;
                        }
                        // The last element is read without consuming a following tag, so the next
                        // readTag at the top of the loop sees whatever field comes next.
                        newArray[i] = new Goal();
                        input.readMessage(newArray[i]);
                        this.goal = newArray;
                        continue;
                    // 32 = (4 << 3) | 0; currentType accepts the same value set as Goal.type,
                    // discarding other values.
                    case 32: {
                        int value = input.readInt32();
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                            case 8:
                            case 9:
                            case 10:
                            case 11:
                            case 12:
                            case 13:
                            case 14:
                            case 15:
                            case 16:
                            case 17:
                            case GOAL_FAKE_HIGH_NUMBER /*32767*/:
                                this.currentType = value;
                                this.hasCurrentType = true;
                                continue;
                            default:
                                continue;
                        }
                    }
                    // 40 = (5 << 3) | 0; values 0 to 7 are accepted, the same range the
                    // DAY_OF_WEEK_* constants span, and others are dropped.
                    case 40: {
                        int value = input.readInt32();
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                                this.firstDayOfWeek = value;
                                this.hasFirstDayOfWeek = true;
                                continue;
                            default:
                                continue;
                        }
                    }
                    // 48 = (6 << 3) | 0; setting the flag ensures a parsed true is written back
                    // even though true is the default.
                    case 48:
                        this.countingGoalsActive = input.readBool();
                        this.hasCountingGoalsActive = true;
                        continue;
                    // The companion fields use tags (102 << 3) | 5 = 821, 837 for field 104, 845
                    // for 105 and 853 for 106, all as fixed32.
                    case 821:
                        this.watchOffsetSecondsTs = input.readFixed32();
                        this.hasWatchOffsetSecondsTs = true;
                        continue;
                    case 837:
                        this.currentTypeTs = input.readFixed32();
                        this.hasCurrentTypeTs = true;
                        continue;
                    case 845:
                        this.firstDayOfWeekTs = input.readFixed32();
                        this.hasFirstDayOfWeekTs = true;
                        continue;
                    case 853:
                        this.countingGoalsActiveTs = input.readFixed32();
                        this.hasCountingGoalsActiveTs = true;
                        continue;
                    default:
                        if (!storeUnknownField(input, tag)) {
                            break;
                        }
                        continue;
                }
                return this;
            }
        }

        public static GoalData parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GoalData(), data);
        }

        public static GoalData parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GoalData().mergeFrom(input);
        }
    }

    /**
     * Message with a legacy modified time (1), a watch offset (2) and a repeated list of int32
     * zone break points (3).
     */
    final class HeartrateZones extends ExtendableMessageNano<HeartrateZones> {
        private static volatile HeartrateZones[] _emptyArray;
        public boolean hasLastModifiedUtc;
        public boolean hasWatchOffsetSeconds;
        /**
         * Never null after clear(); mergeFrom appends, so parsing twice into one instance
         * concatenates the lists.
         */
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

        public HeartrateZones clear() {
            this.lastModifiedUtc = 0;
            this.hasLastModifiedUtc = false;
            this.watchOffsetSeconds = 0;
            this.hasWatchOffsetSeconds = false;
            // Shares the library's zero-length int array; mergeFrom replaces it rather than
            // writing into it.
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
            // The list is always written packed: one tag, one byte-length, then the values back to
            // back with no per-element tags.
            if (this.interZoneBreak != null && this.interZoneBreak.length > 0) {
                int dataSize = 0;
                for (int element : this.interZoneBreak) {
                    // First pass only measures, since the length prefix must be written before the
                    // values.
                    dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(element);
                }
                // 26 = (3 << 3) | 2: field 3 as a length-delimited packed block.
                output.writeRawVarint32(26);
                output.writeRawVarint32(dataSize);
                for (int element : this.interZoneBreak) {
                    output.writeInt32NoTag(element);
                }
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.hasLastModifiedUtc || this.lastModifiedUtc != 0) {
                size += CodedOutputByteBufferNano.computeFixed32Size(1, this.lastModifiedUtc);
            }
            if (this.hasWatchOffsetSeconds || this.watchOffsetSeconds != 0) {
                size += CodedOutputByteBufferNano.computeSInt32Size(2, this.watchOffsetSeconds);
            }
            // An empty or null list adds nothing, matching writeTo, which skips the field in that
            // case.
            if (this.interZoneBreak == null || this.interZoneBreak.length <= 0) {
                return size;
            }
            int dataSize = 0;
            for (int element : this.interZoneBreak) {
                dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(element);
            }
            // The 1 is the single tag byte 26. Example: [100, -1] gives dataSize 1 + 10 = 11, a
            // one-byte length, so 13 bytes are added.
            return (size + dataSize) + 1 + CodedOutputByteBufferNano.computeRawVarint32Size(dataSize);
        }

        public HeartrateZones mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        break;
                    case 13:
                        this.lastModifiedUtc = input.readFixed32();
                        this.hasLastModifiedUtc = true;
                        continue;
                    case 16:
                        this.watchOffsetSeconds = input.readSInt32();
                        this.hasWatchOffsetSeconds = true;
                        continue;
                    // 24 = (3 << 3) | 0 accepts the unpacked form too, one tag per value,
                    // appending in the same way as the repeated goal field of GoalData.
                    case 24: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 24);
                        int i = this.interZoneBreak == null ? 0 : this.interZoneBreak.length;
                        int[] newArray = new int[(i + arrayLength)];
                        if (i != 0) {
                            System.arraycopy(this.interZoneBreak, 0, newArray, 0, i);
                        }
                        while (i < newArray.length - 1) {
                            newArray[i] = input.readInt32();
                            input.readTag();
                            i++;
                        }
                        newArray[i] = input.readInt32();
                        this.interZoneBreak = newArray;
                        continue;
                    }
                    // Packed form: reads the byte length and limits the input to it so the
                    // counting loop stops at the block end.
                    case 26: {
                        int length = input.readRawVarint32();
                        int limit = input.pushLimit(length);
                        int arrayLength = 0;
                        int startPos = input.getPosition();
                        // First pass counts values because varints vary in length and the byte
                        // count alone does not give the element count.
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt32();
                            arrayLength++;
                        }
                        // Rewinds to the block start so the second pass can read the values into
                        // the sized array.
                        input.rewindToPosition(startPos);
                        int i = this.interZoneBreak == null ? 0 : this.interZoneBreak.length;
                        int[] newArray = new int[(i + arrayLength)];
                        if (i != 0) {
                            System.arraycopy(this.interZoneBreak, 0, newArray, 0, i);
                        }
                        while (i < newArray.length) {
                            newArray[i] = input.readInt32();
                            i++;
                        }
                        this.interZoneBreak = newArray;
                        // Restores the outer limit saved by pushLimit; without it the rest of the
                        // message would be cut off at this block's end.
                        input.popLimit(limit);
                        continue;
                    }
                    default:
                        if (!storeUnknownField(input, tag)) {
                            break;
                        }
                        continue;
                }
                return this;
            }
        }

        public static HeartrateZones parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new HeartrateZones(), data);
        }

        public static HeartrateZones parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new HeartrateZones().mergeFrom(input);
        }
    }

    /**
     * A value with sync metadata: legacy modified time as fixed32 (1), watch offset as sint32 (2)
     * and the value as int32 (3); Goal uses it for its amount.
     */
    final class SyncedValue extends ExtendableMessageNano<SyncedValue> {
        private static volatile SyncedValue[] _emptyArray;
        public boolean hasLastModifiedUtc;
        public boolean hasValue;
        public boolean hasWatchOffsetSeconds;
        public int lastModifiedUtc;
        /**
         * Plain int32, so a negative value serializes as ten varint bytes after its tag.
         */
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

        /**
         * Fields are written in numeric order 1, 2, 3, matching the order mergeFrom expects though
         * it accepts any order.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.hasLastModifiedUtc || this.lastModifiedUtc != 0) {
                output.writeFixed32(1, this.lastModifiedUtc);
            }
            if (this.hasWatchOffsetSeconds || this.watchOffsetSeconds != 0) {
                output.writeSInt32(2, this.watchOffsetSeconds);
            }
            if (this.hasValue || this.value != 0) {
                output.writeInt32(3, this.value);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.hasLastModifiedUtc || this.lastModifiedUtc != 0) {
                size += CodedOutputByteBufferNano.computeFixed32Size(1, this.lastModifiedUtc);
            }
            if (this.hasWatchOffsetSeconds || this.watchOffsetSeconds != 0) {
                size += CodedOutputByteBufferNano.computeSInt32Size(2, this.watchOffsetSeconds);
            }
            if (this.hasValue || this.value != 0) {
                return size + CodedOutputByteBufferNano.computeInt32Size(3, this.value);
            }
            return size;
        }

        public SyncedValue mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        break;
                    // 13, 16 and 24 are fields 1, 2 and 3 with wire types fixed32, varint and
                    // varint.
                    case 13:
                        this.lastModifiedUtc = input.readFixed32();
                        this.hasLastModifiedUtc = true;
                        continue;
                    case 16:
                        // Decoded with readSInt32 to undo the zigzag encoding from writeSInt32.
                        this.watchOffsetSeconds = input.readSInt32();
                        this.hasWatchOffsetSeconds = true;
                        continue;
                    case 24:
                        this.value = input.readInt32();
                        this.hasValue = true;
                        continue;
                    default:
                        if (!storeUnknownField(input, tag)) {
                            break;
                        }
                        continue;
                }
                return this;
            }
        }

        public static SyncedValue parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SyncedValue(), data);
        }

        public static SyncedValue parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SyncedValue().mergeFrom(input);
        }
    }

    /**
     * Four-part version message: major, minor, patch and hotfix as uint32 fields 1 to 4, all
     * optional.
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
            int size = super.computeSerializedSize();
            if (this.hasMajor || this.major != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, this.major);
            }
            if (this.hasMinor || this.minor != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, this.minor);
            }
            if (this.hasPatch || this.patch != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(3, this.patch);
            }
            if (this.hasHotfix || this.hotfix != 0) {
                // Last field returns directly; example: hotfix 5 adds one tag byte and one value
                // byte.
                return size + CodedOutputByteBufferNano.computeUInt32Size(4, this.hotfix);
            }
            return size;
        }

        public VersionNumber mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        break;
                    case 8:
                        this.major = input.readUInt32();
                        this.hasMajor = true;
                        continue;
                    case 16:
                        this.minor = input.readUInt32();
                        this.hasMinor = true;
                        continue;
                    case 24:
                        this.patch = input.readUInt32();
                        this.hasPatch = true;
                        continue;
                    // 32 = (4 << 3) | 0: field 4 as a varint.
                    case 32:
                        this.hotfix = input.readUInt32();
                        this.hasHotfix = true;
                        continue;
                    default:
                        if (!storeUnknownField(input, tag)) {
                            break;
                        }
                        continue;
                }
                return this;
            }
        }

        public static VersionNumber parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new VersionNumber(), data);
        }

        public static VersionNumber parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new VersionNumber().mergeFrom(input);
        }
    }

    /**
     * Calendar date message: year as uint32 (1), month as int32 (2) and day as uint32 (3).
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
            // Month is int32 while year and day are uint32; both encode non-negative values
            // identically, differing only for negative ints.
            if (this.month != 0 || this.hasMonth) {
                output.writeInt32(2, this.month);
            }
            if (this.hasDay || this.day != 0) {
                output.writeUInt32(3, this.day);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.hasYear || this.year != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, this.year);
            }
            if (this.month != 0 || this.hasMonth) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.month);
            }
            if (this.hasDay || this.day != 0) {
                return size + CodedOutputByteBufferNano.computeUInt32Size(3, this.day);
            }
            return size;
        }

        public YearMonthDay mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        break;
                    case 8:
                        this.year = input.readUInt32();
                        this.hasYear = true;
                        continue;
                    case 16:
                        // Accepts 0 to 12, the MONTH_OF_YEAR_* range; other values are consumed
                        // and dropped, leaving month and hasMonth unchanged.
                        int value = input.readInt32();
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                            case 8:
                            case 9:
                            case 10:
                            case 11:
                            case 12:
                                this.month = value;
                                this.hasMonth = true;
                                // This continue returns to the outer loop to read the next tag, as
                                // in Goal.mergeFrom.
                                continue;
                            default:
                                continue;
                        }
                    case 24:
                        // Day is taken as-is, with no range check, unlike month.
                        this.day = input.readUInt32();
                        this.hasDay = true;
                        continue;
                    default:
                        if (!storeUnknownField(input, tag)) {
                            break;
                        }
                        continue;
                }
                return this;
            }
        }

        public static YearMonthDay parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new YearMonthDay(), data);
        }

        public static YearMonthDay parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new YearMonthDay().mergeFrom(input);
        }
    }

    /**
     * Enum-like values are plain int constants, so any int can be assigned to a message field;
     * only some mergeFrom methods filter incoming values.
     */
    int BODY_TYPE_ATHLETE = 2;

    int BODY_TYPE_NORMAL = 1;

    int BODY_TYPE_UNKNOWN = 0;

    /**
     * Checksum identifiers are not contiguous; values group by width, e.g. 16 to 22 for 16-bit
     * variants and 32 to 38 for 32-bit ones.
     */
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
     * Values 0 to 7 here match the set GoalData.mergeFrom accepts for firstDayOfWeek.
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
     * Goal type values 0 to 17 and GOAL_FAKE_HIGH_NUMBER form the exact set Goal.mergeFrom and
     * GoalData.mergeFrom accept.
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

    /**
     * Used as a case label in the goal type filters, so it must stay a compile-time constant.
     */
    int GOAL_FAKE_HIGH_NUMBER = 32767;

    int GOAL_NONE = 1;

    int GOAL_PERCENTAGE_FAT = 12;

    int GOAL_PERCENTAGE_LEAN = 14;

    int GOAL_PERCENTAGE_MUSCLE = 16;

    int GOAL_SLEEP_TIME_S = 10;

    int GOAL_STEPS = 2;

    int GOAL_UNKNOWN = 0;

    /**
     * Values 0 to 12 are exactly the months YearMonthDay.mergeFrom keeps.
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

    /**
     * Special timestamp identifiers; 0 is the unspecified value, as with the UNKNOWN constants in
     * the other groups.
     */
    int SPECIAL_TIMESTAMP_NEVER_SET = 1;

    int SPECIAL_TIMESTAMP_SET_ON_DEVICE_DURING_FTU_WITHOUT_VALID_RTC = 2;

    int SPECIAL_TIMESTAMP_UNSPECIFIED = 0;

    /**
     * Command identifiers numbered from 0 as UIPROD_COMMAND_UNKNOWN up to 4.
     */
    int UIPROD_COMMAND_DEVICE_STATE_CHANGE_NOTIFICATION = 4;

    int UIPROD_COMMAND_PHONE_NOTIFICATIONS = 2;

    int UIPROD_COMMAND_PROCESSING = 3;

    int UIPROD_COMMAND_REST_API = 1;

    int UIPROD_COMMAND_UNKNOWN = 0;

    /**
     * Unit system identifiers; 0 is the unknown value, as in every other group here.
     */
    int UNIT_TYPE_IMPERIAL = 2;

    int UNIT_TYPE_METRIC = 1;

    int UNIT_TYPE_UNKNOWN = 0;
}
