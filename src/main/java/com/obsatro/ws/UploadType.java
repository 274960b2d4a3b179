/*
 * Lists upload kinds with fixed integer codes, offers them as plain int or Guava UnsignedInteger,
 * and maps an unsigned code back to a name.
 */
package com.obsatro.ws;

import com.google.common.primitives.UnsignedInteger;

public enum UploadType
{
    WORKOUT(145), STEP_BUCKET(177), GOLF_SCORECARD_ROUND(148);

    private final int mType;

    UploadType( final int type )
    {
        mType = type;
    }
    
    public int intValue()
    {
        
        return mType;
    }
    
    public UnsignedInteger uintValue()
    {
        return UnsignedInteger.fromIntBits( mType );
    }
    
    /**
     * Matches only codes 145 and 177; any other value returns "UNKNOWN".
     */
    public static String getName( final UnsignedInteger type )
    {
       
        if( type.equals( WORKOUT.uintValue() ))
        {
            return WORKOUT.name();
        }
        
        if( type.equals( STEP_BUCKET.uintValue() ))
        {
            return STEP_BUCKET.name();
        }
        
        return "UNKNOWN";
    }
}
