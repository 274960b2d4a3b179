/*
 * Defines the nano protocol-buffer message for one step data bucket, plus the int constants used
 * by its three enum fields. Bucket holds thirteen int fields, each paired with a has flag. clear
 * resets every field and flag. writeTo and computeSerializedSize emit a field when its flag is set
 * or its value is nonzero. mergeFrom reads tags, stores values and sets flags, and drops enum
 * values not among the constants. Both parseFrom overloads build a fresh Bucket and merge input
 * into it.
 */
package com.obsatro.fitspecs.protobuf.steps.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;

/**
 * Container of steps Data bucket including start and duration, step on the bucket
 */
@SuppressWarnings("hiding")
public interface Stepbucket {

	/** Workout Type */
	public static  final int WORKOUT_TYPE_RUNNING = 0;
	public static  final int WORKOUT_TYPE_CYCLING = 1;
	public static  final int WORKOUT_TYPE_POOLSWIMMING = 2;
	public static  final int WORKOUT_TYPE_GPSSWIMMING = 3;
	public static  final int WORKOUT_TYPE_TRIATHLON = 4;
	public static  final int WORKOUT_TYPE_TRANSITION = 5;
	public static  final int WORKOUT_TYPE_STOPWATCH = 6;
	public static  final int WORKOUT_TYPE_TREADMILL = 7;
	public static  final int WORKOUT_TYPE_FREESTYLE = 8;
	public static  final int WORKOUT_TYPE_GYM = 9;
	public static  final int WORKOUT_TYPE_HIKING = 10;
	public static  final int WORKOUT_TYPE_VELO = 11;
	public static  final int WORKOUT_TYPE_GOLF = 12;
	public static  final int WORKOUT_TYPE_UNIVERSAL = 13;
	public static  final int WORKOUT_TYPE_TRAIL_RUNNING = 14;
	public static  final int WORKOUT_TYPE_SKIING = 15;
	public static  final int WORKOUT_TYPE_SNOWBOARDING = 16;
	public static  final int WORKOUT_TYPE_FOOTBALL = 17;
	/**
	 * Values 18 to 98 are not declared, so mergeFrom discards a workout type in that range and
	 * keeps the field's previous value.
	 */
	public static  final int WORKOUT_TYPE_WEB_24_HOUR_TRACKING_ACTIVITIES = 100;
	public static  final int WORKOUT_TYPE_PROTOBUF_NON = 126;
	public static  final int WORKOUT_TYPE_WEB_SLEEP = 222;
	public static  final int WORKOUT_TYPE_DEFAULT = 99;
	public static  final int WORKOUT_TYPE_NON = 255;
	public static  final int WORKOUT_TYPE_PROTOBUF_FAKE_VALUE_FOR_NANOPB = 32767;

	/** Workout state */
	public static  final int WORKOUT_ACTIVE = 1;
	public static  final int WORKOUT_PAUSED = 2;
	/**
	 * Zero is also the cleared default of workoutState, so only hasWorkoutState tells a received
	 * zero from an absent field.
	 */
	public static  final int NOT_IN_WORKOUT = 0;

	/** Sleep states */
	public static  final int AWAKE = 1;
	public static  final int INIT = 2;
	public static  final int POTENTIALSLEEP = 3;
	public static  final int SLEEP = 4;
	public static  final int NOTWORN = 5;
	/**
	 * OFF equals the cleared default of sleepFlag, so hasSleepFlag is what distinguishes a
	 * received OFF from no value at all.
	 */
	public static  final int OFF = 0;

	/**
	 * Data bucket including start and duration, step on the bucket
	 */
	public static final class Bucket extends ExtendableMessageNano<Bucket> {

		/**
		 * Volatile is needed for the double-checked locking in emptyArray, so another thread never
		 * sees a half-published reference.
		 */
		private static volatile Bucket[] _emptyArray;
		/**
		 * Returns one shared zero-length array, created on first call; sharing is harmless because
		 * a zero-length array has no elements to change.
		 */
		public static Bucket[] emptyArray() {
			// Lazily initializes the empty array
			if (_emptyArray == null) {
				synchronized (
				InternalNano.LAZY_INIT_LOCK) {
					// Checked again inside the lock because another thread may have created the
					// array while this one waited.
					if (_emptyArray == null) {
						_emptyArray = new Bucket[0];
					}
				}
			}
			return _emptyArray;
		}

		/**
		 * Bucket sequence number
		 */
		public int sequenceNumber;
		/**
		 * Each has flag is set to true by mergeFrom whenever its field is read, and makes writeTo
		 * emit the field even when the value is zero, so an explicit zero survives a round trip.
		 */
		public boolean hasSequenceNumber;
		/**
		 * Bucket start date-time in UTC format
		 */
		public int utcStartTimeSeconds;
		/**
		 * Read and written as uint32 but held in a signed int, so stored values above
		 * Integer.MAX_VALUE appear negative in Java.
		 */
		public boolean hasUtcStartTimeSeconds;
		/**
		 * Offset from UTC
		 */
		public int watchOffsetSeconds;
		/**
		 * Unlike most fields this one uses int32, so negative offsets are allowed; a negative
		 * int32 takes ten varint bytes on the wire.
		 */
		public boolean hasWatchOffsetSeconds;
		/**
		 * Duration of bucket
		 */
		public int durationSeconds;
		public boolean hasDurationSeconds;
		/**
		 * Steps on bucket
		 */
		public int numberOfSteps;
		public boolean hasNumberOfSteps;
		/**
		 * Active time on bucket
		 */
		public int activeTimeSeconds;
		public boolean hasActiveTimeSeconds;
		/**
		 * Distance travelled on bucket
		 */
		public int distanceMetres;
		public boolean hasDistanceMetres;
		/**
		 * Total calories burned
		 */
		public int caloriesAllKcals;
		public boolean hasCaloriesAllKcals;
		/**
		 * BMR (Basal metabolic rate) calories burned
		 */
		public int caloriesBmrKcals;
		public boolean hasCaloriesBmrKcals;
		/**
		 * Workout type enum. Gives information about which workout that is active on the bucket
		 */
		public int workoutType;
		/**
		 * Set by mergeFrom only for values matching one of the WORKOUT_TYPE constants.
		 */
		public boolean hasWorkoutType;
		/**
		 * Workout state enum. Gives information if a workout is active on the bucket or not
		 */
		public int workoutState;
		public boolean hasWorkoutState;
		/**
		 * Seconds on bucket that the device has seen as sleep
		 */
		public int sleepTimeSeconds;
		public boolean hasSleepTimeSeconds;
		/**
		 * Holds one of the sleep state constants AWAKE through NOTWORN or OFF, carried as field
		 * 13.
		 */
		public int sleepFlag;
		public boolean hasSleepFlag;

		public Bucket() {
			// Calling clear here gives a new Bucket all-zero values, all flags false and an
			// uncomputed size.
			clear();
		}

		public Bucket clear() {
			sequenceNumber = 0;
			hasSequenceNumber = false;
			utcStartTimeSeconds = 0;
			hasUtcStartTimeSeconds = false;
			watchOffsetSeconds = 0;
			hasWatchOffsetSeconds = false;
			durationSeconds = 0;
			hasDurationSeconds = false;
			numberOfSteps = 0;
			hasNumberOfSteps = false;
			activeTimeSeconds = 0;
			hasActiveTimeSeconds = false;
			distanceMetres = 0;
			hasDistanceMetres = false;
			caloriesAllKcals = 0;
			hasCaloriesAllKcals = false;
			caloriesBmrKcals = 0;
			hasCaloriesBmrKcals = false;
			workoutType = 0;
			hasWorkoutType = false;
			workoutState = 0;
			hasWorkoutState = false;
			sleepTimeSeconds = 0;
			hasSleepTimeSeconds = false;
			sleepFlag = 0;
			hasSleepFlag = false;
			// Discards any unknown fields kept from earlier parsing, so they are no longer written
			// back out.
			unknownFieldData = null;
			// A negative value marks the serialized size as not yet computed, so it is
			// recalculated before next use.
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output)
				throws IOException {
			// A field is skipped only when both its flag is false and its value is zero; a reader
			// then sees the default zero anyway.
			if (this.hasSequenceNumber || this.sequenceNumber != 0) {
				// Field number 1 with varint wire type yields tag 8, the value mergeFrom matches
				// for sequenceNumber.
				output.writeUInt32(1, this.sequenceNumber);
			}
			if (this.hasUtcStartTimeSeconds || this.utcStartTimeSeconds != 0) {
				output.writeUInt32(2, this.utcStartTimeSeconds);
			}
			if (this.hasWatchOffsetSeconds || this.watchOffsetSeconds != 0) {
				output.writeInt32(3, this.watchOffsetSeconds);
			}
			if (this.hasDurationSeconds || this.durationSeconds != 0) {
				output.writeUInt32(4, this.durationSeconds);
			}
			if (this.hasNumberOfSteps || this.numberOfSteps != 0) {
				output.writeUInt32(5, this.numberOfSteps);
			}
			if (this.hasActiveTimeSeconds || this.activeTimeSeconds != 0) {
				output.writeUInt32(6, this.activeTimeSeconds);
			}
			if (this.hasDistanceMetres || this.distanceMetres != 0) {
				output.writeUInt32(7, this.distanceMetres);
			}
			if (this.hasCaloriesAllKcals || this.caloriesAllKcals != 0) {
				output.writeUInt32(8, this.caloriesAllKcals);
			}
			if (this.hasCaloriesBmrKcals || this.caloriesBmrKcals != 0) {
				output.writeUInt32(9, this.caloriesBmrKcals);
			}
			// Same rule as the other fields with the operands swapped; the result is identical.
			if (this.workoutType != 0 || this.hasWorkoutType) {
				output.writeInt32(10, this.workoutType);
			}
			if (this.workoutState != 0 || this.hasWorkoutState) {
				output.writeInt32(11, this.workoutState);
			}
			if (this.hasSleepTimeSeconds || this.sleepTimeSeconds != 0) {
				output.writeUInt32(12, this.sleepTimeSeconds);
			}
			if (this.sleepFlag != 0 || this.hasSleepFlag) {
				output.writeInt32(13, this.sleepFlag);
			}
			// Unknown fields kept from parsing are written after all known fields.
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			// Starts from the size of any stored unknown fields, matching what super.writeTo adds.
			int size = super.computeSerializedSize();
			// Every condition here must mirror writeTo exactly, or the cached size will disagree
			// with the bytes actually written.
			if (this.hasSequenceNumber || this.sequenceNumber != 0) {
				size += CodedOutputByteBufferNano.computeUInt32Size(1, this.sequenceNumber);
			}
			if (this.hasUtcStartTimeSeconds || this.utcStartTimeSeconds != 0) {
				size += CodedOutputByteBufferNano.computeUInt32Size(2, this.utcStartTimeSeconds);
			}
			if (this.hasWatchOffsetSeconds || this.watchOffsetSeconds != 0) {
				// For example an offset of 3600 costs 3 bytes: one tag byte plus a two-byte
				// varint, since 3600 is below 16384.
				size += CodedOutputByteBufferNano.computeInt32Size(3, this.watchOffsetSeconds);
			}
			if (this.hasDurationSeconds || this.durationSeconds != 0) {
				size += CodedOutputByteBufferNano.computeUInt32Size(4, this.durationSeconds);
			}
			if (this.hasNumberOfSteps || this.numberOfSteps != 0) {
				size += CodedOutputByteBufferNano.computeUInt32Size(5, this.numberOfSteps);
			}
			if (this.hasActiveTimeSeconds || this.activeTimeSeconds != 0) {
				size += CodedOutputByteBufferNano.computeUInt32Size(6, this.activeTimeSeconds);
			}
			if (this.hasDistanceMetres || this.distanceMetres != 0) {
				size += CodedOutputByteBufferNano.computeUInt32Size(7, this.distanceMetres);
			}
			if (this.hasCaloriesAllKcals || this.caloriesAllKcals != 0) {
				size += CodedOutputByteBufferNano.computeUInt32Size(8, this.caloriesAllKcals);
			}
			if (this.hasCaloriesBmrKcals || this.caloriesBmrKcals != 0) {
				size += CodedOutputByteBufferNano.computeUInt32Size(9, this.caloriesBmrKcals);
			}
			if (this.workoutType != 0 || this.hasWorkoutType) {
				size += CodedOutputByteBufferNano.computeInt32Size(10, this.workoutType);
			}
			if (this.workoutState != 0 || this.hasWorkoutState) {
				size += CodedOutputByteBufferNano.computeInt32Size(11, this.workoutState);
			}
			if (this.hasSleepTimeSeconds || this.sleepTimeSeconds != 0) {
				size += CodedOutputByteBufferNano.computeUInt32Size(12, this.sleepTimeSeconds);
			}
			if (this.sleepFlag != 0 || this.hasSleepFlag) {
				size += CodedOutputByteBufferNano.computeInt32Size(13, this.sleepFlag);
			}
			return size;
		}

		@Override
		public Bucket mergeFrom(CodedInputByteBufferNano input)
				throws IOException {
			// Merges into the current state: fields absent from the input keep their existing
			// values and flags.
			while (true) {
				// readTag returns 0 when the input is exhausted, which ends the loop.
				int tag = input.readTag();
				switch (tag) {
				case 0:
					return this;
				// A Java switch matches by value, so placing default before the numbered cases
				// does not change which branch runs.
				default: {
					// Unrecognized tags are kept as unknown field data; a false result stops
					// parsing and returns what was read so far.
					if (!super.storeUnknownField(input, tag)) {
						return this;
					}
					break;
				}
				// Each tag is the field number shifted left by three with varint wire type 0, so
				// field 1 gives 8 and field 13 gives 104.
				case 8: {
					this.sequenceNumber = input.readUInt32();
					this.hasSequenceNumber = true;
					break;
				}
				case 16: {
					this.utcStartTimeSeconds = input.readUInt32();
					this.hasUtcStartTimeSeconds = true;
					break;
				}
				case 24: {
					this.watchOffsetSeconds = input.readInt32();
					this.hasWatchOffsetSeconds = true;
					break;
				}
				case 32: {
					this.durationSeconds = input.readUInt32();
					this.hasDurationSeconds = true;
					break;
				}
				case 40: {
					this.numberOfSteps = input.readUInt32();
					this.hasNumberOfSteps = true;
					break;
				}
				case 48: {
					this.activeTimeSeconds = input.readUInt32();
					this.hasActiveTimeSeconds = true;
					break;
				}
				case 56: {
					this.distanceMetres = input.readUInt32();
					this.hasDistanceMetres = true;
					break;
				}
				case 64: {
					this.caloriesAllKcals = input.readUInt32();
					this.hasCaloriesAllKcals = true;
					break;
				}
				case 72: {
					this.caloriesBmrKcals = input.readUInt32();
					this.hasCaloriesBmrKcals = true;
					break;
				}
				case 80: {
					// The value is consumed before validation, so an unlisted number such as 18 is
					// skipped without failing the parse and without touching workoutType or its
					// flag.
					int value = input.readInt32();
					switch (value) {
					case WORKOUT_TYPE_RUNNING:
					case WORKOUT_TYPE_CYCLING:
					case WORKOUT_TYPE_POOLSWIMMING:
					case WORKOUT_TYPE_GPSSWIMMING:
					case WORKOUT_TYPE_TRIATHLON:
					case WORKOUT_TYPE_TRANSITION:
					case WORKOUT_TYPE_STOPWATCH:
					case WORKOUT_TYPE_TREADMILL:
					case WORKOUT_TYPE_FREESTYLE:
					case WORKOUT_TYPE_GYM:
					case WORKOUT_TYPE_HIKING:
					case WORKOUT_TYPE_VELO:
					case WORKOUT_TYPE_GOLF:
					case WORKOUT_TYPE_UNIVERSAL:
					case WORKOUT_TYPE_TRAIL_RUNNING:
					case WORKOUT_TYPE_SKIING:
					case WORKOUT_TYPE_SNOWBOARDING:
					case WORKOUT_TYPE_FOOTBALL:
					case WORKOUT_TYPE_WEB_24_HOUR_TRACKING_ACTIVITIES:
					case WORKOUT_TYPE_PROTOBUF_NON:
					case WORKOUT_TYPE_WEB_SLEEP:
					case WORKOUT_TYPE_DEFAULT:
					case WORKOUT_TYPE_NON:
					case WORKOUT_TYPE_PROTOBUF_FAKE_VALUE_FOR_NANOPB:
						this.workoutType = value;
						this.hasWorkoutType = true;
						break;
					default:
						break;
					}
					break;
				}
				case 88: {
					// Only 0, 1 and 2 are accepted; any other number is read and dropped.
					int value = input.readInt32();
					switch (value) {
					case WORKOUT_ACTIVE:
					case WORKOUT_PAUSED:
					case NOT_IN_WORKOUT:
						this.workoutState = value;
						this.hasWorkoutState = true;
						break;
					default:
						break;
					}
					break;
				}
				case 96: {
					this.sleepTimeSeconds = input.readUInt32();
					this.hasSleepTimeSeconds = true;
					break;
				}
				case 104: {
					// Accepts 0 through 5 and drops anything else, leaving sleepFlag and
					// hasSleepFlag unchanged.
					int value = input.readInt32();
					switch (value) {
					case AWAKE:
					case INIT:
					case POTENTIALSLEEP:
					case SLEEP:
					case NOTWORN:
					case OFF:
						this.sleepFlag = value;
						this.hasSleepFlag = true;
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
		 * Parses a whole byte array into a new Bucket; malformed input surfaces as
		 * InvalidProtocolBufferNanoException.
		 */
		public static Bucket parseFrom(byte[] data)
				throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new Bucket(), data);
		}

		public static Bucket parseFrom(CodedInputByteBufferNano input)
				throws IOException {
			// The new Bucket starts cleared, so fields missing from the input read as zero with
			// their flags false.
			return new Bucket().mergeFrom(input);
		}
	}
}
