/*
 * Adds two plain outcome holders and two overridable hooks to ApiConstants. newResult gives a
 * fresh Result on each call, and the default loadFromDb reports no success, since a new DbResult
 * starts false.
 */
package cn.com.drararel.api;

/**
 * A request whose answer may also come from a database of its own (loadFromDb) and whose fetch
 * outcome is held in a Result.
 */
public abstract class SlateApiRequest extends ApiConstants {

    /** The outcome of one fetch. */
    public static class Result {
        public boolean success;
        public boolean fromCache;
    }

    /** The outcome of reading the request's database. */
    public static class DbResult {
        public boolean success;
    }

    protected Result newResult() {
        return new Result();
    }

    /** Fills the request's entry from its database; no database by default. */
    protected DbResult loadFromDb() {
        return new DbResult();
    }
}
