// Stand-in for androidx.sqlite.db.SupportSQLiteQuery (the real one also demands getArgCount): SQL text that binds its own arguments.
package androidx.sqlite.db;

public interface SupportSQLiteQuery {
    String getSql();

    void bindTo(SupportSQLiteProgram statement);
}
