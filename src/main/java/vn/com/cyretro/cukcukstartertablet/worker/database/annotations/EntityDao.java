/*
 * Maps annotated entity objects to and from SQLite rows through a sqlbrite BriteDatabase, and runs
 * named queries stored as JSON asset files. Writes go through toContentValues, which reads an
 * object's declared fields by reflection, fills audit columns such as ModifiedDate and skips
 * @PrimaryKey fields. Table names come from getTableName and row keys from the first @Indexed
 * field. Named queries follow one path: loadProcedures reads and caches the asset, caller values
 * are copied by position onto the first procedure's parameters, findParameterNames collects the
 * @names in the body, and bindParameters turns them into a positional argument array. Rows are
 * turned back into objects by mapRow, which fills fields by column name. The procedure cache and
 * the open connection are shared by every call on one instance.
 */
package vn.com.cyretro.cukcukstartertablet.worker.database.annotations;

import android.arch.persistence.db.SimpleSQLiteQuery;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import vn.com.cyretro.cukcukstartertablet.enums.EditMode;
import vn.com.cyretro.cukcukstartertablet.entity.entitybase.SynchronizeConfigBase;
import vn.com.cyretro.cukcukstartertablet.entity.procedure.Parameter;
import vn.com.cyretro.cukcukstartertablet.entity.procedure.Procedure;
import vn.com.cyretro.cukcukstartertablet.entity.procedure.Procedures;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

public class EntityDao implements DataAccess {
    private Context context;
    /**
     * Characters that delimit tokens in a query body; returned by getSeparators and passed to
     * findParameterNames on each query.
     */
    private ArrayList<String> separators;
    /**
     * These are Java field names, not column annotations, that toContentValues compares against to
     * stamp the modification time, default the creation time, device and branch, and leave out the
     * edit-mode field.
     */
    private String modifiedDateColumn = "ModifiedDate";
    private String createdDateColumn = "CreatedDate";
    private String deviceIdColumn = "DeviceID";
    private String branchIdColumn = "BranchID";
    private String editModeColumn = "EditModeSym";
    /**
     * Parsed procedure files keyed by the name given to loadProcedures; entries are never removed,
     * so each asset is read at most once per instance.
     */
    private HashMap<String, Procedures> procedureCache;
    protected String databaseName;
    /**
     * Folder and suffix joined around a procedure name by loadProcedures; the constructor always
     * replaces this folder with its own argument.
     */
    private String procedureDir = "proc/";
    private String procedureExtension = ".proc";
    DatabaseManager database;
    /**
     * Opened once in the constructor and used by every read and write below.
     */
    com.squareup.sqlbrite3.BriteDatabase connection;

    /**
     * The connection is opened here, so a built instance is ready for queries; useAlternate picks
     * recreateInstance over getInstance, and the chosen manager gets the database name before
     * openDatabase is called.
     */
    public EntityDao(Context context, String databaseName, String procedureDir, boolean useAlternate) {
        this.context = context;
        this.databaseName = databaseName;
        this.procedureDir = procedureDir;
        procedureCache = new HashMap<>();
        initSeparators();
        if (useAlternate) {
            database = DatabaseManager.recreateInstance();
        } else {
            database = DatabaseManager.getInstance();
        }
        database.setDbName(databaseName);
        connection = database.openDatabase();
    }

    public ArrayList<String> getSeparators() {
        return separators;
    }

    private void initSeparators() {
        separators = new ArrayList<>();
        separators.add(" ");
        separators.add("(");
        separators.add(")");
        separators.add(";");
        separators.add("+");
        separators.add("-");
        separators.add("*");
        separators.add("/");
        separators.add("=");
        separators.add(",");
        separators.add("\n");
        separators.add("\r");
        separators.add("\t");
    }

    @Override
    public <T> boolean insertEntity(T data) throws Exception {
        // The sync action comes from the @Transient int field (see getSyncAction), and NONE is
        // handled like ADD. EDIT and DELETE match the row by the first @Indexed field.
        // Returns true whatever the write result was.
        EditMode syncAction = EditMode.getEditMode(getSyncAction(data));
        switch (syncAction) {
            case NONE:
            case ADD: {
                insertInto(getTableName(data), data);
            }
            break;
            case EDIT: {
                String[] whereClause = getKeyClause(data);
                updateWhere(getTableName(data), data, whereClause[0], whereClause[1]);
            }
            break;
            case DELETE: {
                Log.d("InitConfigData", "Object: " + data);
                String[] whereClause = getKeyClause(data);
                String tableName = getTableName(data);
                Log.d("InitConfigData", tableName);
                deleteWhere(tableName, whereClause[0], whereClause[1]);
            }
            break;
            default:
                break;
        }

        return true;
    }

    @Override
    public <T> boolean insertInto(String tableName, T data) throws Exception {
        boolean result = true;
        ContentValues values = toContentValues(data, EditMode.ADD);
        // insert yields the new row id, or -1 when nothing was written, so the result is true only
        // for a stored row.
        result = connection.insert(tableName, 5, values) != -1;
        return result;
    }

    @Override
    public <T> boolean updateWhere(String tableName, T data, String whereClause, String... whereArgs) throws Exception {
        boolean result = true;

        // Serialised with EDIT, so a zero @PrimaryKey @Transient marker on the object is set to
        // the edit value; update returns the affected row count, so a missing row gives false.
        ContentValues values = toContentValues(data, EditMode.EDIT);
        result = connection.update(tableName, 5, values, whereClause, whereArgs) > 0;

        return result;
    }

    @Override
    public <T> boolean updateInto(String tableName, T data) throws Exception {
        boolean result = true;
        ContentValues values = toContentValues(data, EditMode.EDIT);
        // The row is matched by the first @Indexed field declared on the object's own class.
        String[] whereClause = getKeyClause(data);

        result = connection.update(tableName, 5, values, whereClause[0], whereClause[1]) > 0;

        return result;
    }

    @Override
    public boolean deleteWhere(String tableName, String whereClause, String... whereArgs) {
        boolean result = true;
        // delete returns the number of removed rows, so false means nothing matched.
        result = connection.delete(tableName, whereClause, whereArgs) > 0;
        return result;
    }

    @Override
    public boolean updateEntity(Object data) throws Exception {
        boolean result = true;
        // Removes the row whose first @Indexed field matches the object and returns true only when
        // at least one row was deleted.
        String[] whereClause = getKeyClause(data);
        result = deleteWhere(getTableName(data), whereClause[0], whereClause[1]);
        return result;
    }

    @Override
    public void execSql(String sqlString) throws Exception {
        // Runs the statement as given, with no parameter binding and no change notification to
        // sqlbrite observers.
        connection.execute(sqlString);
    }

    @Override
    public void execSqlWithParams(String storedProcName, List<String> parameters) throws Exception {
        // Only the first procedure in the file is used. Caller values are copied by position onto
        // the declared parameters only when both counts match; otherwise no value is assigned
        // here.
        List<Procedure> proc = loadProcedures(storedProcName).getProcedures();
        Procedure query = proc.get(0);
        if (parameters != null && query.getParameters().size() == parameters.size()) {
            for (int i = 0; i < query.getParameters().size(); i++) {
                query.getParameters().get(i).setValue(parameters.get(i));
            }
        }

        String queryStr = query.getBody();
        // Names come from the body, so one argument is bound for each distinct @name in the SQL
        // rather than for each declared parameter.
        List<String> paramsName = findParameterNames(queryStr, getSeparators());
        String[] params = bindParameters(paramsName, query.getParameters(), query);
        connection.execute(queryStr, params);
    }

    @Override
    public void execSqlWithValues(String tableName, String storedProcName, List<String> parameters) throws Exception {
        List<Procedure> proc = loadProcedures(storedProcName).getProcedures();
        Procedure query = proc.get(0);
        if (parameters != null && query.getParameters().size() == parameters.size()) {
            for (int i = 0; i < query.getParameters().size(); i++) {
                query.getParameters().get(i).setValue(parameters.get(i));
            }
        }

        String queryStr = query.getBody();
        List<String> paramsName = findParameterNames(queryStr, getSeparators());
        String[] params = bindParameters(paramsName, query.getParameters(), query);
        // executeAndTrigger also notifies sqlbrite queries that watch tableName, so observables
        // from queryListObservable or queryObservable on that table run again.
        connection.executeAndTrigger(tableName, queryStr, params);
    }

    @Override
    public <T> Observable<List<T>> queryListObservable(List<String> tableNames, String storedProcName, List<String> parameters, Class<T> cls) throws Exception {
        List<Procedure> proc = loadProcedures(storedProcName).getProcedures();
        Procedure query = proc.get(0);
        if (parameters != null && query.getParameters().size() == parameters.size()) {
            for (int i = 0; i < query.getParameters().size(); i++) {
                query.getParameters().get(i).setValue(parameters.get(i));
            }
        }
        // Same parameter path as execSqlWithParams; the bound values are fixed when the observable
        // is built, so every re-run reuses them.
        List<String> paramsName = findParameterNames(query.getBody(), getSeparators());
        String[] params = bindParameters(paramsName, query.getParameters(), query);
        // sqlbrite re-runs the query and emits a fresh list after each triggered change to the
        // listed tables; with an empty list no table change re-runs it.
        return connection.createQuery(tableNames == null ? Collections.EMPTY_LIST : tableNames, query.getBody(), params)
                .mapToList(new CursorMapper<T>(cls));
    }

    @Override
    public <T> List<T> queryList(String storedProcName, List<String> parameters, Class<T> cls) throws Exception {
        return mapCursorList(queryCursor(storedProcName, parameters), cls);
    }

    @Override
    public <T> Observable<T> queryObservable(List<String> tableNames, String storedProcName, List<String> parameters, Class<T> cls) throws Exception {
        List<Procedure> proc = loadProcedures(storedProcName).getProcedures();
        Procedure query = proc.get(0);
        if (parameters != null && query.getParameters().size() == parameters.size()) {
            for (int i = 0; i < query.getParameters().size(); i++) {
                query.getParameters().get(i).setValue(parameters.get(i));
            }
        }
        List<String> paramsName = findParameterNames(query.getBody(), getSeparators());
        String[] params = bindParameters(paramsName, query.getParameters(), query);
        // mapToOne maps a single row per emitted result through CursorMapper instead of building a
        // list.
        return connection.createQuery(tableNames == null ? Collections.EMPTY_LIST : tableNames, query.getBody(), params)
                .mapToOne(new CursorMapper<T>(cls));
    }

    @Override
    public Object rawQuery(String storedProcName, List<String> parameters) throws Exception {
        List<Procedure> proc = loadProcedures(storedProcName).getProcedures();
        Procedure query = proc.get(0);
        if (parameters != null && query.getParameters().size() == parameters.size()) {
            for (int i = 0; i < query.getParameters().size(); i++) {
                query.getParameters().get(i).setValue(parameters.get(i));
            }
        }

        // Unlike the other query methods, the caller's list is bound directly in its own order,
        // not through findParameterNames and bindParameters, so that order must follow the
        // placeholders in the body.
        Cursor cursor = connection.query(new SimpleSQLiteQuery(query.getBody(), parameters.toArray()));
        try {
            // Only the first column of the first row is read and no rows gives null; string
            // columns fall to the default branch, integers are read with getInt and reals with
            // getFloat.
            if (cursor != null && cursor.moveToNext()) {
                switch (cursor.getType(0)) {
                    case Cursor.FIELD_TYPE_BLOB:
                        return cursor.getBlob(0);
                    case Cursor.FIELD_TYPE_FLOAT:
                        return cursor.getFloat(0);
                    case Cursor.FIELD_TYPE_NULL:
                        return null;
                    case Cursor.FIELD_TYPE_INTEGER:
                        return cursor.getInt(0);
                    default:
                        return cursor.getString(0);
                }
            }
        } finally {
            // Runs even when a case returns, so the cursor is always closed.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Returns an open cursor that the caller must close; mapCursorList does this for queryList.
     */
    public Cursor queryCursor(String storedProcName, List<String> parameters) throws Exception {
        Cursor cursor;
        List<Procedure> proc = loadProcedures(storedProcName).getProcedures();
        Procedure query = proc.get(0);
        if (parameters != null && query.getParameters().size() == parameters.size()) {
            for (int i = 0; i < query.getParameters().size(); i++) {
                query.getParameters().get(i).setValue(parameters.get(i));
            }
        }
        List<String> paramsName = findParameterNames(query.getBody(), getSeparators());
        String[] params = bindParameters(paramsName, query.getParameters(), query);
        cursor = connection.query(new SimpleSQLiteQuery(query.getBody(), params));

        return cursor;
    }

    /**
     * Reads from the cursor's current position to the end, so a cursor already moved forward
     * yields only the remaining rows, and closes it whether mapping succeeds or throws.
     */
    public <T> List<T> mapCursorList(Cursor cursor, Class<T> cls) throws Exception {
        List<T> records;
        Cursor finalCursor = cursor;
        try {
            records = new ArrayList<>();
            while (cursor.moveToNext()) {
                T record = mapRow(cursor, cls);
                if (record != null) {
                    records.add(record);
                }
            }

        } catch (Exception ex) {
            throw ex;

        } finally {
            finalCursor.close();
        }
        return records;
    }

    /**
     * cls needs a no-argument constructor reachable by Class.newInstance. Fields of the direct
     * superclass are filled before the class's own and deeper ancestors are not read; a column
     * absent from the cursor leaves its field at the constructed value.
     */
    public <T> T mapRow(Cursor cursor, Class<T> cls) throws Exception {
        T object;
        try {

            object = cls.newInstance();
            if (cls.getSuperclass() != null) {
                Field[] superFields = cls.getSuperclass().getDeclaredFields();
                for (int i = 0; i < superFields.length; i++) {
                    Field field = superFields[i];
                    mapColumn(cursor, object, field, null);
                }
            }
            Field[] fields = cls.getDeclaredFields();
            for (int i = 0; i < fields.length; i++) {
                Field field = fields[i];
                mapColumn(cursor, object, field, null);
            }
        } catch (Exception ex) {
            throw ex;
        }

        return object;
    }

    /**
     * Sets the field from the cursor. Returns the column description only when it was
     * built here from the field; primary key fields are skipped.
     */
    public ColumnInfo mapColumn(Cursor cursor, Object value, Field field, ColumnInfo columnInfo) {
        Class<?> type = field.getType();
        String fieldName = field.getName();
        PrimaryKey primaryKeyAnno;
        // With no column description the name is resolved here, and @PrimaryKey fields are left
        // unset.
        if (columnInfo == null) {
            primaryKeyAnno = field.getAnnotation(PrimaryKey.class);
            if (primaryKeyAnno == null) {
                Column columnAnno = field.getAnnotation(Column.class);
                columnInfo = new ColumnInfo();
                columnInfo.setField(field);
                // A field ItemName with @Column columnName Name reads column Name; without the
                // annotation it reads column ItemName.
                fieldName = columnAnno != null ? columnAnno.columnName() : field.getName();
                columnInfo.setName(fieldName);
                mapFieldValue(cursor, value, field, type, fieldName);
                return columnInfo;
            }
        } else {
            // A supplied description is used as is, even for a primary key field.
            mapFieldValue(cursor, value, field, type, columnInfo.getName());

        }
        return null;
    }

    private void mapFieldValue(Cursor cursor, Object value, Field field, Class<?> type, String fieldName) {
        // A field whose column is missing from the result set is left untouched.
        if (cursor.getColumnIndex(fieldName) != -1) {
            // Branches are tried in order, and a field type that matches none of them is skipped.
            if (type.isAssignableFrom(double.class) || type.isAssignableFrom(Double.class)) {
                // A primitive double is always set; a Double is set only when the column is
                // neither NULL nor an empty string, so NULL leaves it null rather than 0.0.
                if (!type.isAssignableFrom(Double.class) || (!cursor.isNull(cursor.getColumnIndex(fieldName))
                        && !TextUtils.isEmpty(cursor.getString(cursor.getColumnIndex(fieldName))))) {
                    setFieldValue(value, field, cursor.getDouble(cursor.getColumnIndex(fieldName)));
                }
            } else if (type.isAssignableFrom(int.class) || type.isAssignableFrom(Integer.class)) {
                setFieldValue(value, field, cursor.getInt(cursor.getColumnIndex(fieldName)));

            } else if (type.isAssignableFrom(String.class)) {
                setFieldValue(value, field, cursor.getString(cursor.getColumnIndex(fieldName)));

            } else if (type.isAssignableFrom(boolean.class) || type.isAssignableFrom(Boolean.class)) {
                // Any stored value above zero reads as true, so 1 gives true while 0 or a negative
                // gives false.
                setFieldValue(value, field, cursor.getInt(cursor.getColumnIndex(fieldName)) > 0);

            } else if (type.isAssignableFrom(long.class) || type.isAssignableFrom(Long.class)) {
                setFieldValue(value, field, cursor.getLong(cursor.getColumnIndex(fieldName)));

            } else if (type.isAssignableFrom(short.class) || type.isAssignableFrom(Short.class)) {
                setFieldValue(value, field, cursor.getShort(cursor.getColumnIndex(fieldName)));

            } else if (type.isAssignableFrom(float.class) || type.isAssignableFrom(Float.class)) {
                setFieldValue(value, field, cursor.getFloat(cursor.getColumnIndex(fieldName)));

            } else if (type.isAssignableFrom(Date.class)) {
                // The Date column is looked up by the same column name as the other types.
                Date dateTime = AppUtils.parseDate(cursor.getString(cursor.getColumnIndex
                        (fieldName)), "yyyy-MM-dd HH:mm:ss");
                setFieldValue(value, field, dateTime);
            }
        }
    }

    private void setFieldValue(Object value, Field field, Object fieldValue) {
        try {
            // setAccessible lets private fields be written; a failure such as a type mismatch is
            // printed and the field keeps its previous value.
            field.setAccessible(true);
            field.set(value, fieldValue);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public <T> ContentValues toContentValues(T data, EditMode editMode) throws IllegalAccessException, IllegalArgumentException {
        ContentValues contentData = new ContentValues();
        Field[] fields = data.getClass().getDeclaredFields();
        Field field;
        for (int i = 0; i < fields.length; i++) {
            field = fields[i];
            field.setAccessible(true);
            PrimaryKey primaryKeyAnno = field.getAnnotation(PrimaryKey.class);
            // @PrimaryKey fields are never written. When one is also @Transient and still 0, it is
            // set on the object itself to the edit mode's value, so the object carries that mode
            // after the call.
            if (primaryKeyAnno != null) {
                Transient transientAnno = field.getAnnotation(Transient.class);
                if (transientAnno != null) {
                    if (field.getInt(data) == 0) {
                        field.setInt(data, editMode.getValue());
                    }
                }

                continue;
            }
            Class<?> type = field.getType();
            // ModifiedDate is overwritten on every call with the current time in yyyy-MM-dd
            // HH:mm:ss form, whatever the object holds.
            if (field.getName().equals(modifiedDateColumn)) {
                contentData.put(field.getName(), AppUtils.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss"));

            } else if (field.getName().equals(createdDateColumn) && field.get(data) == null) {
                contentData.put(field.getName(), AppUtils.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss"));

            } else if (field.getName().equals(branchIdColumn) && field.get(data) == null) {
                contentData.put(field.getName(), AppUtils.getAppKey());

            } else if (field.getName().equals(deviceIdColumn) && field.get(data) == null) {
                contentData.put(field.getName(), AppUtils.getOrCreateDeviceId());

            } else if (field.getName().equals(editModeColumn)) {
                continue;

            } else if (type.isAssignableFrom(double.class) || type.isAssignableFrom(Double.class)) {
                contentData.put(field.getName(), (Double) field.get(data));

            } else if (type.isAssignableFrom(int.class) || type.isAssignableFrom(Integer.class)) {
                contentData.put(field.getName(), (Integer) field.get(data));

            } else if (type.isAssignableFrom(String.class)) {
                contentData.put(field.getName(), (String) field.get(data));

            } else if (type.isAssignableFrom(boolean.class) || type.isAssignableFrom(Boolean.class)) {
                // Booleans are written as the strings 1 and 0, and a null Boolean counts as 0.
                contentData.put(field.getName(), Boolean.TRUE.equals(field.get(data)) ? "1" : "0");

            } else if (type.isAssignableFrom(long.class) || type.isAssignableFrom(Long.class)) {
                contentData.put(field.getName(), (Long) field.get(data));

            } else if (type.isAssignableFrom(short.class) || type.isAssignableFrom(Short.class)) {
                contentData.put(field.getName(), (Short) field.get(data));

            } else if (type.isAssignableFrom(Date.class)) {
                Object fieldValue = field.get(data);
                if (fieldValue != null && fieldValue instanceof Date) {
                    Date dateTime = (Date) fieldValue;
                    contentData.put(field.getName(), AppUtils.formatDate(dateTime, "yyyy-MM-dd HH:mm:ss"));
                }
            }
        }
        return contentData;
    }

    /**
     * Adapts mapRow to the RxJava Function that sqlbrite's mapToList and mapToOne apply to the
     * cursor positioned on each row.
     */
    class CursorMapper<T> implements Function {
        Class<T> cls;

        public CursorMapper(Class<T> cls) {
            this.cls = cls;

        }

        @Override
        public Object apply(Object cursor) throws Exception {
            return map((Cursor) cursor);
        }

        public T map(Cursor cursor) throws Exception {
            return mapRow(cursor, cls);
        }
    }

    /**
     * A second call with the same name returns the cached Procedures object without reading the
     * asset. With procedureDir proc/, the name used by tableExists opens
     * proc/dbo.Proc_CheckSendToBackEndByTableName.proc.
     */
    public Procedures loadProcedures(String storeName) throws Exception {
        Gson gson = new Gson();
        if (procedureCache.containsKey(storeName)) {
            return procedureCache.get(storeName);
        }
        StringBuilder buf = new StringBuilder();
        InputStream json = context.getAssets().open(procedureDir + storeName + procedureExtension);
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(json, "UTF-8"));
            String str;
            // Lines are joined without line breaks before Gson parses the text, so content split
            // across lines runs together.
            while ((str = in.readLine()) != null) {
                buf.append(str);
            }
        } finally {
            json.close();
        }
        Procedures config = gson.fromJson(buf.toString(), Procedures.class);
        procedureCache.put(storeName, config);
        return config;
    }

    /**
     * Resolves the values of the named parameters in the order they appear in the query.
     * Names without a matching parameter are removed from the given list.
     */
    public String[] bindParameters(List<String> parametersName, List<Parameter> parameters, Procedure query) {
        // Null comes back for a null or empty list on either side and when the query names more
        // parameters than the procedure declares; in that last case a message with the procedure
        // name is logged.
        if (parametersName == null || parameters == null || parameters.size() == 0
                || parametersName.size() == 0 || parametersName.size() > parameters.size()) {
            if (parametersName != null && parameters != null && parametersName.size() > parameters.size()) {
                Log.d("Error", String.format("Số lượng tham số truyền vào không phù hợp với store (%s)",
                        query.getName() + " " + parameters.toString()));
            }
            return null;
        }
        // The array is sized before unmatched names are dropped, so each dropped name leaves a
        // trailing null: names @a, @b, @c with parameters @a=1, @c=3, @d=4 give 1, 3, null.
        String[] paramValues = new String[parametersName.size()];
        int index = 0;
        boolean result = true;
        Iterator iter = parametersName.iterator();
        while (iter.hasNext()) {
            String name = (String) iter.next();
            result = false;
            Iterator iter1 = parameters.iterator();
            while (iter1.hasNext()) {
                Parameter param = (Parameter) iter1.next();
                // Names keep the leading @ from findParameterNames, so a Parameter matches only if
                // its name has the @ too; the first parameter with that name wins.
                if (param.getName().equals(name)) {
                    result = true;
                    // A null value or the literal text null binds as SQL NULL.
                    if (param.getValue() != null && !TextUtils.equals(param.getValue(), "null")) {
                        paramValues[index++] = param.getValue();
                    } else {
                        paramValues[index++] = null;
                    }

                    break;
                }
            }
            if (!result) {
                // Removing through the iterator edits the caller's list, so afterwards it holds
                // only matched names.
                iter.remove();
            }
        }
        return paramValues;
    }

    public List<String> findParameterNames(String queryString, List<String> separators) {
        List<String> result = new ArrayList<>();
        String pattern = "@[A-Za-z0-9]+([A-Za-z0-9]+)?";
        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(queryString);
        while (m.find()) {
            String tmp = queryString.substring(m.start(), m.end());
            if (!result.contains(tmp)) {
                result.add(tmp);
            }
        }
        return result;
    }

    @Override
    public int getSyncAction(Object data) {
        try {
            Field field;
            if (data.getClass().getSuperclass() != null
                    && data.getClass().getSuperclass().getSuperclass() != null) {
                Field[] superFields = data.getClass().getSuperclass().getSuperclass().getDeclaredFields();
                for (int i = 0; i < superFields.length; i++) {
                    field = superFields[i];
                    Transient transientField = field.getAnnotation(Transient.class);
                    if (transientField != null) {
                        field.setAccessible(true);
                        return field.getInt(data);
                    }
                }
            }
            Field[] fields = data.getClass().getDeclaredFields();
            for (int i = 0; i < fields.length; i++) {
                field = fields[i];
                Transient transientField = field.getAnnotation(Transient.class);
                if (transientField != null) {
                    field.setAccessible(true);
                    return field.getInt(data);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    public <T> String getTableName(T obj) {
        String tableName = obj.getClass().getSimpleName();
        Table anno = obj.getClass().getAnnotation(Table.class);
        if (anno != null) {
            String name = anno.tableName();
            if (!TextUtils.isEmpty(name)) {
                tableName = name;
            }
            if (anno.synchronizable()) {
                tableName = String.format("[%s]", tableName);
            }
        } else if (tableName.endsWith("Base")) {
            tableName = tableName.substring(0, tableName.length() - "Base".length());
        }

        return tableName;
    }

    private String[] getKeyClause(Object data) {
        String[] result = new String[2];
        try {
            Field[] fields = data.getClass().getDeclaredFields();
            for (int i = 0; i < fields.length; i++) {
                Field field = fields[i];
                Indexed idx = field.getAnnotation(Indexed.class);
                if (idx != null) {
                    field.setAccessible(true);
                    result[0] = String.format("%s = ?", field.getName());
                    result[1] = (String) field.get(data);
                    break;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    @Override
    public String getObjectId(Object data) {
        String result = null;
        try {
            Field[] fields = data.getClass().getDeclaredFields();
            for (int i = 0; i < fields.length; i++) {
                Field field = fields[i];
                Indexed idx = field.getAnnotation(Indexed.class);
                if (idx != null) {
                    field.setAccessible(true);
                    result = (String) field.get(data);
                    break;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    @Override
    public String getRefId(Object data) {
        String result = null;
        try {
            Field[] fields = data.getClass().getDeclaredFields();
            for (int i = 0; i < fields.length; i++) {
                Field field = fields[i];
                NotNull idx = field.getAnnotation(NotNull.class);
                if (idx != null) {
                    field.setAccessible(true);
                    result = (String) field.get(data);
                    break;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    @Override
    public boolean tableExists(String tableName) {
        try {
            if (TextUtils.equals(tableName, "SAInvoice")) {
                return false;
            }
            List<String> param = new ArrayList<>();
            param.add(tableName);
            List<SynchronizeConfigBase> synchronizeConfigs = queryList("dbo.Proc_CheckSendToBackEndByTableName", param, SynchronizeConfigBase.class);
            if (synchronizeConfigs != null && synchronizeConfigs.size() > 0) {
                return true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean isOfflineMode() {
        return false;
    }

    /**
     * Collects constructor arguments; databaseName and procedureDir stay null unless set, and
     * alternateDb defaults to false.
     */
    public static class Builder {
        private Context context;
        private String databaseName;
        private boolean alternateDb = false;
        private String procedureDir;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setAlternateDb(boolean alternateDb) {
            this.alternateDb = alternateDb;
            return this;
        }

        public Builder setProcedureDir(String procedureDir) {
            this.procedureDir = procedureDir;
            return this;
        }

        public Builder setDatabaseName(String databaseName) {
            this.databaseName = databaseName;
            return this;
        }

        /**
         * Each build creates a new EntityDao, which opens its connection at once and, when
         * alternateDb is true, calls recreateInstance on DatabaseManager.
         */
        public EntityDao build() {
            return new EntityDao(context, databaseName, procedureDir, alternateDb);
        }
    }
}
