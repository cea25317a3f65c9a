/*
 * Immutable cache entry holding a key, a type code and a lifetime, checked for expiry against the
 * wall clock in seconds; equality and hashing cover all four fields.
 */
package net;

public final class TimedRecord
{
    /** 对应名称 **/
    public final String key;
    
    /** 类型 **/
    public final int type;
    
    /** TTL时长 **/
    public final int ttl;
    
    /** 创建时间 **/
    public final long createdAt;
    
    public TimedRecord(String key, int type, int ttl, long createdAt)
    {
        this.key = key;
        this.type = type;
        // The lifetime has a floor of 600, so a requested 300 is stored as 600.
        this.ttl = ttl < 600 ? 600 : ttl;
        this.createdAt = createdAt;
    }
    
    public boolean isTypeFive()
    {
        return type == 5;
    }
    
    public boolean isExpired()
    {
        // Current time is converted from milliseconds to seconds, so createdAt and ttl are
        // compared in seconds.
        return isExpiredAt(System.currentTimeMillis() / 1000);
    }
    
    public boolean isExpiredAt(long now)
    {
        // Strict comparison: with createdAt 1000 and ttl 600, time 1600 is still valid and 1601 is
        // expired.
        return createdAt + ttl < now;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || !(o instanceof TimedRecord)) return false;
        TimedRecord c = (TimedRecord) o;
        return key.equals(c.key) && type == c.type && ttl == c.ttl && createdAt == c.createdAt;
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(key, type, ttl, createdAt);
    }
}
