package com.obsatro.fitness.protobuf.http.settings.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.obsatro.fitspecs.protobuf.sport.nano.Sportcommon;

import java.io.IOException;

public interface Settingsprotobufs {

    /**
     * Outer container. Its nested message types are independent messages, each with its own field
     * numbers.
     */
    public static final class SettingsV1 extends ExtendableMessageNano<SettingsV1> {

        /**
         * Server-provided values, each paired with a timestamp field numbered 100 higher. The
         * class stores the raw integers; any fixed-point or unit meaning is carried only by the
         * field names.
         */
        public static final class ActivityScoreProfile extends ExtendableMessageNano<ActivityScoreProfile> {

            // tag 1
            public int firstbeatMaxMetFromServerAsFxInt;
            public int firstbeatMaxMetFromServerAsFxIntTs;  // Timestamp, tag 101
            
            // tag 3
            public int fitAgeInMonthsFromServerTimes;
            public int fitAgeInMonthsFromServerTimesTs;  // Timestamp, tag 103
            
            // tag 4
            public int firstbeatMonthlyLoadFromServer;
            public int firstbeatMonthlyLoadFromServerTs;  // Timestamp, tag 104
            
            // tag 5
            public int firstbeatMeanMadFromServerAsFxInt;
            public int firstbeatMeanMadFromServerAsFxIntTs;  // Timestamp, tag 105
            
            // tag 6
            public int firstbeatActivityClassFromServer;
            public int firstbeatActivityClassFromServerTs;  // Timestamp, tag 106

            /**
             * volatile is needed for the double-checked locking below, so another thread never
             * sees a partly published array.
             */
            private static volatile ActivityScoreProfile[] _emptyArray;
            /**
             * Returns one shared zero-length array, created on first use under the library-wide
             * lazy-init lock.
             */
            public static ActivityScoreProfile[] emptyArray() {
                // Lazily initializes the empty array
                if (_emptyArray == null) {
                    synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new ActivityScoreProfile[0];
                        }
                    }
                }
                return _emptyArray;
            }

            /**
             * clear() gives every field its default, so a new instance writes no fields until one
             * is set.
             */
            public ActivityScoreProfile() {
                super();
                clear();
            }

            /**
             * Resets every value and its has flag together. A flag left set would keep writing a
             * zero that the caller thinks was cleared. Returns this so calls can be chained.
             */
            public ActivityScoreProfile clear() {
                firstbeatMaxMetFromServerAsFxInt = 0;
                hasFirstbeatMaxMetFromServerAsFxInt = false;
                firstbeatMaxMetFromServerAsFxIntTs = 0;
                hasFirstbeatMaxMetFromServerAsFxIntTs = false;
                fitAgeInMonthsFromServerTimes = 0;
                hasFitAgeInMonthsFromServerTimes = false;
                fitAgeInMonthsFromServerTimesTs = 0;
                hasFitAgeInMonthsFromServerTimesTs = false;
                firstbeatMonthlyLoadFromServer = 0;
                hasFirstbeatMonthlyLoadFromServer = false;
                firstbeatMonthlyLoadFromServerTs = 0;
                hasFirstbeatMonthlyLoadFromServerTs = false;
                firstbeatMeanMadFromServerAsFxInt = 0;
                hasFirstbeatMeanMadFromServerAsFxInt = false;
                firstbeatMeanMadFromServerAsFxIntTs = 0;
                hasFirstbeatMeanMadFromServerAsFxIntTs = false;
                firstbeatActivityClassFromServer = 0;
                hasFirstbeatActivityClassFromServer = false;
                firstbeatActivityClassFromServerTs = 0;
                hasFirstbeatActivityClassFromServerTs = false;

                // Drops unknown fields kept from an earlier parse. -1 marks the cached size as not
                // yet computed.
                unknownFieldData = null;
                cachedSize = -1;
                return this;
            }

            /**
             * Presence flags, set by mergeFrom or by callers. writeTo sends a field whose flag is
             * true even when its value is 0.
             */
            public boolean hasFirstbeatMaxMetFromServerAsFxInt;
            public boolean hasFirstbeatMaxMetFromServerAsFxIntTs;
            public boolean hasFitAgeInMonthsFromServerTimes;
            public boolean hasFitAgeInMonthsFromServerTimesTs;
            public boolean hasFirstbeatMonthlyLoadFromServer;
            public boolean hasFirstbeatMonthlyLoadFromServerTs;
            public boolean hasFirstbeatMeanMadFromServerAsFxInt;
            public boolean hasFirstbeatMeanMadFromServerAsFxIntTs;
            public boolean hasFirstbeatActivityClassFromServer;
            public boolean hasFirstbeatActivityClassFromServerTs;

            /**
             * Fields go out in ascending field number, values first and then their timestamps. A
             * field is written when its has flag is set or its value is nonzero. So an explicitly
             * set zero still reaches the wire, while a plain default does not.
             */
            @Override
            public void writeTo(CodedOutputByteBufferNano output) throws IOException {
                if (hasFirstbeatMaxMetFromServerAsFxInt || firstbeatMaxMetFromServerAsFxInt != 0) {
                    output.writeUInt32(1, firstbeatMaxMetFromServerAsFxInt);
                }
                if (hasFitAgeInMonthsFromServerTimes
                        || fitAgeInMonthsFromServerTimes != 0) {
                    output.writeUInt32(3, fitAgeInMonthsFromServerTimes);
                }
                if (hasFirstbeatMonthlyLoadFromServer
                        || firstbeatMonthlyLoadFromServer != 0) {
                    output.writeUInt32(4, firstbeatMonthlyLoadFromServer);
                }
                if (hasFirstbeatMeanMadFromServerAsFxInt || firstbeatMeanMadFromServerAsFxInt != 0) {
                    output.writeUInt32(5, firstbeatMeanMadFromServerAsFxInt);
                }
                if (hasFirstbeatActivityClassFromServer || firstbeatActivityClassFromServer != 0) {
                    output.writeUInt32(6, firstbeatActivityClassFromServer);
                }
                if (hasFirstbeatMaxMetFromServerAsFxIntTs
                        || firstbeatMaxMetFromServerAsFxIntTs != 0) {
                    output.writeFixed32(101, firstbeatMaxMetFromServerAsFxIntTs);
                }
                if (hasFitAgeInMonthsFromServerTimesTs
                        || fitAgeInMonthsFromServerTimesTs != 0) {
                    output.writeFixed32(103, fitAgeInMonthsFromServerTimesTs);
                }
                if (hasFirstbeatMonthlyLoadFromServerTs
                        || firstbeatMonthlyLoadFromServerTs != 0) {
                    output.writeFixed32(104, firstbeatMonthlyLoadFromServerTs);
                }
                if (hasFirstbeatMeanMadFromServerAsFxIntTs
                        || firstbeatMeanMadFromServerAsFxIntTs != 0) {
                    output.writeFixed32(105, firstbeatMeanMadFromServerAsFxIntTs);
                }
                if (hasFirstbeatActivityClassFromServerTs
                        || firstbeatActivityClassFromServerTs != 0) {
                    output.writeFixed32(106, firstbeatActivityClassFromServerTs);
                }
                super.writeTo(output);
            }

            /**
             * Must apply exactly the same conditions as writeTo. When this message is nested, the
             * size computed here becomes its length prefix, and any mismatch corrupts the
             * enclosing message.
             */
            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (hasFirstbeatMaxMetFromServerAsFxInt || firstbeatMaxMetFromServerAsFxInt != 0) {
                    size += CodedOutputByteBufferNano.computeUInt32Size(1, firstbeatMaxMetFromServerAsFxInt);
                }
                if (hasFitAgeInMonthsFromServerTimes
                        || fitAgeInMonthsFromServerTimes != 0) {
                    size += CodedOutputByteBufferNano.computeUInt32Size(3, fitAgeInMonthsFromServerTimes);
                }
                if (hasFirstbeatMonthlyLoadFromServer
                        || firstbeatMonthlyLoadFromServer != 0) {
                    size += CodedOutputByteBufferNano.computeUInt32Size(4, firstbeatMonthlyLoadFromServer);
                }
                if (hasFirstbeatMeanMadFromServerAsFxInt || firstbeatMeanMadFromServerAsFxInt != 0) {
                    size += CodedOutputByteBufferNano.computeUInt32Size(5, firstbeatMeanMadFromServerAsFxInt);
                }
                if (hasFirstbeatActivityClassFromServer || firstbeatActivityClassFromServer != 0) {
                    size += CodedOutputByteBufferNano.computeUInt32Size(6, firstbeatActivityClassFromServer);
                }
                if (hasFirstbeatMaxMetFromServerAsFxIntTs
                        || firstbeatMaxMetFromServerAsFxIntTs != 0) {
                    // Field numbers from 101 up need a two-byte key, since 813 does not fit in
                    // seven bits. Each timestamp therefore costs 2 + 4 = 6 bytes whatever its
                    // value.
                    size += CodedOutputByteBufferNano.computeFixed32Size(101, firstbeatMaxMetFromServerAsFxIntTs);
                }
                if (hasFitAgeInMonthsFromServerTimesTs
                        || fitAgeInMonthsFromServerTimesTs != 0) {
                    size += CodedOutputByteBufferNano.computeFixed32Size(103, fitAgeInMonthsFromServerTimesTs);
                }
                if (hasFirstbeatMonthlyLoadFromServerTs
                        || firstbeatMonthlyLoadFromServerTs != 0) {
                    size += CodedOutputByteBufferNano.computeFixed32Size(104, firstbeatMonthlyLoadFromServerTs);
                }
                if (hasFirstbeatMeanMadFromServerAsFxIntTs
                        || firstbeatMeanMadFromServerAsFxIntTs != 0) {
                    size += CodedOutputByteBufferNano.computeFixed32Size(105, firstbeatMeanMadFromServerAsFxIntTs);
                }
                if (hasFirstbeatActivityClassFromServerTs
                        || firstbeatActivityClassFromServerTs != 0) {
                    size += CodedOutputByteBufferNano.computeFixed32Size(106, firstbeatActivityClassFromServerTs);
                }
                return size;
            }

            /**
             * Reads keys and values until the input ends. Each key is (field number << 3) | wire
             * type, so field 1 as a varint arrives as 8, and field 101 as fixed32 arrives as 101 *
             * 8 + 5 = 813. A field that repeats overwrites the earlier value, and its has flag is
             * set even when the value read is zero.
             */
            @Override
            public ActivityScoreProfile mergeFrom(CodedInputByteBufferNano input)
                    throws IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        // readTag returns 0 at the end of the buffer, so a clean end of input
                        // stops parsing here.
                        case 0:
                            return this;
                        // Keys not listed below are kept in unknownFieldData and written back by
                        // super.writeTo. storeUnknownField returns false on an end-group key,
                        // which ends this message.
                        default: {
                            if (!storeUnknownField(input, tag)) {
                                return this;
                            }
                            break;
                        }
                        // The uint32 is read into a signed int, so wire values above 2147483647
                        // show up here as negative numbers.
                        case 8: {
                            firstbeatMaxMetFromServerAsFxInt = input.readUInt32();
                            hasFirstbeatMaxMetFromServerAsFxInt = true;
                            break;
                        }
                        case 24: {
                            fitAgeInMonthsFromServerTimes = input.readUInt32();
                            hasFitAgeInMonthsFromServerTimes = true;
                            break;
                        }
                        case 32: {
                            firstbeatMonthlyLoadFromServer = input.readUInt32();
                            hasFirstbeatMonthlyLoadFromServer = true;
                            break;
                        }
                        case 40: {
                            firstbeatMeanMadFromServerAsFxInt = input.readUInt32();
                            hasFirstbeatMeanMadFromServerAsFxInt = true;
                            break;
                        }
                        case 48: {
                            firstbeatActivityClassFromServer = input.readUInt32();
                            hasFirstbeatActivityClassFromServer = true;
                            break;
                        }
                        // 813, 829, 837, 845 and 853 are fields 101, 103, 104, 105 and 106 with
                        // wire type 5 (fixed32). A timestamp sent with any other wire type falls
                        // to default and is kept as an unknown field.
                        case 813: {
                            firstbeatMaxMetFromServerAsFxIntTs = input.readFixed32();
                            hasFirstbeatMaxMetFromServerAsFxIntTs = true;
                            break;
                        }
                        case 829: {
                            fitAgeInMonthsFromServerTimesTs = input.readFixed32();
                            hasFitAgeInMonthsFromServerTimesTs = true;
                            break;
                        }
                        case 837: {
                            firstbeatMonthlyLoadFromServerTs = input.readFixed32();
                            hasFirstbeatMonthlyLoadFromServerTs = true;
                            break;
                        }
                        case 845: {
                            firstbeatMeanMadFromServerAsFxIntTs = input.readFixed32();
                            hasFirstbeatMeanMadFromServerAsFxIntTs = true;
                            break;
                        }
                        case 853: {
                            firstbeatActivityClassFromServerTs = input.readFixed32();
                            hasFirstbeatActivityClassFromServerTs = true;
                            break;
                        }
                    }
                }
            }

            /**
             * Parses a complete buffer into a fresh instance. Malformed data throws instead of
             * returning a partial message.
             */
            public static ActivityScoreProfile parseFrom(byte[] data)
                    throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(
                        new ActivityScoreProfile(), data);
            }

            /**
             * Reads until the stream ends or reaches an end-group key. The caller must position
             * the stream at the first field.
             */
            public static ActivityScoreProfile parseFrom(CodedInputByteBufferNano input)
                    throws IOException {
                return new ActivityScoreProfile().mergeFrom(input);
            }
        }

        /**
         * Submessages use null for absent, so only the timestamps and currentTrainingType carry
         * has flags. goalTarget has no timestamp field.
         */
        public static final class TrainingTarget extends ExtendableMessageNano<TrainingTarget> {

            // tag 1
            public Sportcommon.GoalData goalTarget;

            // tag 2
            public SimpleIntervalTarget simpleIntervalTarget;  // Using timestamp tag 102
            public int simpleIntervalTargetTs;  // Timestamp

            // tag 3
            public LapTarget lapTarget;  // Using timestamp tag 103
            public int lapTargetTs;  // Timestamp

            // tag 4
            public ZoneTarget zoneTarget;  // Using timestamp tag 104
            public int zoneTargetTs;  // Timestamp
            
            // tag 5
            public RaceMeTarget raceMeTarget;  // Using timestamp tag 105
            public int raceMeTargetTs;  // Timestamp
            
            // tag 6
            public int currentTrainingType;  // Using timestamp tag 106
            public int currentTrainingTypeTs;  // Timestamp

            /**
             * Same lazily created shared empty array as in ActivityScoreProfile.
             */
            private static volatile TrainingTarget[] _emptyArray;
            public static TrainingTarget[] emptyArray() {
                // Lazily initializes the empty array
                if (_emptyArray == null) {
                    synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new TrainingTarget[0];
                        }
                    }
                }
                return _emptyArray;
            }

            public TrainingTarget() {
                super();
                clear();
            }

            /**
             * Values and flags reset together, as in ActivityScoreProfile. Setting a submessage to
             * null is what removes it from the output.
             */
            public TrainingTarget clear() {
                goalTarget = null;
                simpleIntervalTarget = null;
                simpleIntervalTargetTs = 0;
                hasSimpleIntervalTargetTs = false;
                lapTarget = null;
                lapTargetTs = 0;
                hasLapTargetTs = false;
                zoneTarget = null;
                zoneTargetTs = 0;
                hasZoneTargetTs = false;
                raceMeTarget = null;
                raceMeTargetTs = 0;
                hasRaceMeTargetTs = false;
                currentTrainingType = 0;
                hasCurrentTrainingType = false;
                currentTrainingTypeTs = 0;
                hasCurrentTrainingTypeTs = false;

                unknownFieldData = null;
                cachedSize = -1;
                return this;
            }

            /**
             * Only scalar fields need flags; a submessage counts as present when it is non-null.
             */
            public boolean hasSimpleIntervalTargetTs;
            public boolean hasLapTargetTs;
            public boolean hasZoneTargetTs;
            public boolean hasRaceMeTargetTs;
            public boolean hasCurrentTrainingType;
            public boolean hasCurrentTrainingTypeTs;

            @Override
            public void writeTo(CodedOutputByteBufferNano output) throws IOException {
                // Each submessage is written with its own length prefix, taken from that
                // submessage's serialized size.
                if (goalTarget != null) {
                    output.writeMessage(1, goalTarget);
                }
                if (simpleIntervalTarget != null) {
                    output.writeMessage(2, simpleIntervalTarget);
                }
                if (lapTarget != null) {
                    output.writeMessage(3, lapTarget);
                }
                if (zoneTarget != null) {
                    output.writeMessage(4, zoneTarget);
                }
                if (raceMeTarget != null) {
                    output.writeMessage(5, raceMeTarget);
                }
                // Written as signed int32, so a negative value would take ten bytes on the wire.
                if (currentTrainingType != 0 || hasCurrentTrainingType) {
                    output.writeInt32(6, currentTrainingType);
                }
                if (hasSimpleIntervalTargetTs
                        || simpleIntervalTargetTs != 0) {
                    output.writeFixed32(102, simpleIntervalTargetTs);
                }
                if (hasLapTargetTs
                        || lapTargetTs != 0) {
                    output.writeFixed32(103, lapTargetTs);
                }
                if (hasZoneTargetTs
                        || zoneTargetTs != 0) {
                    output.writeFixed32(104, zoneTargetTs);
                }
                if (hasRaceMeTargetTs
                        || raceMeTargetTs != 0) {
                    output.writeFixed32(105, raceMeTargetTs);
                }
                if (hasCurrentTrainingTypeTs
                        || currentTrainingTypeTs != 0) {
                    output.writeFixed32(106, currentTrainingTypeTs);
                }
                super.writeTo(output);
            }

            /**
             * Must mirror the conditions in writeTo exactly, for the same length-prefix reason as
             * in ActivityScoreProfile.
             */
            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (goalTarget != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(1, goalTarget);
                }
                if (simpleIntervalTarget != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(2, simpleIntervalTarget);
                }
                if (lapTarget != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(3, lapTarget);
                }
                if (zoneTarget != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(4, zoneTarget);
                }
                if (raceMeTarget != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(5, raceMeTarget);
                }
                if (currentTrainingType != 0 || hasCurrentTrainingType) {
                    size += CodedOutputByteBufferNano.computeInt32Size(6, currentTrainingType);
                }
                if (hasSimpleIntervalTargetTs
                        || simpleIntervalTargetTs != 0) {
                    size += CodedOutputByteBufferNano.computeFixed32Size(102, simpleIntervalTargetTs);
                }
                if (hasLapTargetTs
                        || lapTargetTs != 0) {
                    size += CodedOutputByteBufferNano.computeFixed32Size(103, lapTargetTs);
                }
                if (hasZoneTargetTs
                        || zoneTargetTs != 0) {
                    size += CodedOutputByteBufferNano.computeFixed32Size(104, zoneTargetTs);
                }
                if (hasRaceMeTargetTs
                        || raceMeTargetTs != 0) {
                    size += CodedOutputByteBufferNano.computeFixed32Size(105, raceMeTargetTs);
                }
                if (hasCurrentTrainingTypeTs
                        || currentTrainingTypeTs != 0) {
                    size += CodedOutputByteBufferNano.computeFixed32Size(106, currentTrainingTypeTs);
                }
                return size;
            }

            @Override
            public TrainingTarget mergeFrom(CodedInputByteBufferNano input)
                    throws IOException {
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
                        // Keys 10 to 42 are fields 1 to 5 with wire type 2, which is
                        // length-delimited. If the field was already read, the new bytes are
                        // merged into the existing object instead of replacing it.
                        case 10: {
                            if (goalTarget == null) {
                                goalTarget = new Sportcommon.GoalData();
                            }
                            input.readMessage(goalTarget);
                            break;
                        }
                        case 18: {
                            if (simpleIntervalTarget == null) {
                                simpleIntervalTarget = new SimpleIntervalTarget();
                            }
                            input.readMessage(simpleIntervalTarget);
                            break;
                        }
                        case 26: {
                            if (lapTarget == null) {
                                lapTarget = new LapTarget();
                            }
                            input.readMessage(lapTarget);
                            break;
                        }
                        case 34: {
                            if (zoneTarget == null) {
                                zoneTarget = new ZoneTarget();
                            }
                            input.readMessage(zoneTarget);
                            break;
                        }
                        case 42: {
                            if (raceMeTarget == null) {
                                raceMeTarget = new RaceMeTarget();
                            }
                            input.readMessage(raceMeTarget);
                            break;
                        }
                        // Key 48 is field 6 as a varint (6 << 3 | 0).
                        case 48: {
                            int value = input.readInt32();
                            // Values outside the known enum range are ignored
                            switch (value) {
                                // Only 0 to 6 and 32767 are accepted. Any other value is read and
                                // dropped: it is not kept as an unknown field, and the previous
                                // value and has flag stay as they were. Such a value is therefore
                                // lost when the message is written out again.
                                case 0:
                                case 1:
                                case 2:
                                case 3:
                                case 4:
                                case 5:
                                case 6:
                                case 32767:
                                    currentTrainingType = value;
                                    hasCurrentTrainingType = true;
                                    break;
                                default: {
                                    break;
                                }
                            }
                            break;
                        }
                        // Keys 821 to 853 are fields 102 to 106 as fixed32, for example 102 * 8 +
                        // 5 = 821. They match numbers used in ActivityScoreProfile, but belong to
                        // a different message and so do not clash.
                        case 821: {
                            simpleIntervalTargetTs = input.readFixed32();
                            hasSimpleIntervalTargetTs = true;
                            break;
                        }
                        case 829: {
                            lapTargetTs = input.readFixed32();
                            hasLapTargetTs = true;
                            break;
                        }
                        case 837: {
                            zoneTargetTs = input.readFixed32();
                            hasZoneTargetTs = true;
                            break;
                        }
                        case 845: {
                            raceMeTargetTs = input.readFixed32();
                            hasRaceMeTargetTs = true;
                            break;
                        }
                        case 853: {
                            currentTrainingTypeTs = input.readFixed32();
                            hasCurrentTrainingTypeTs = true;
                            break;
                        }
                    }
                }
            }

            public static TrainingTarget parseFrom(byte[] data)
                    throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(
                        new TrainingTarget(), data);
            }

            public static TrainingTarget parseFrom(CodedInputByteBufferNano input)
                    throws IOException {
                return new TrainingTarget().mergeFrom(input);
            }
        }

    }

}
