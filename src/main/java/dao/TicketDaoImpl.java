/*
 * Reads and writes the `ap_ticket` table for TicketDao. Every column is bound from, and read back
 * into, the TicketDraft field EntityMapper keeps it in (see the COLUMNS table); the object columns
 * are JSON text written and read by the wallet TypeConverters.
 */
package dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.wallet.TypeConverters;
import io.reactivex.Completable;
import io.reactivex.Single;
import ticket.data.TicketDraft;

public final class TicketDaoImpl implements TicketDao {
  /** Column name and the TicketDraft field holding it, in bind order. */
  private static final String[][] COLUMNS = {
      {"ticket_id", "ticketId"}, {"quantity", "quantity"}, {"network_id", "label"}, {"user_id", "reference"},
      {"item_id", "originStop"}, {"remaining_punches", "remaining"}, {"remaining_connections", "amount"},
      {"valid_before_start", "checked"}, {"product", "product"}, {"ticket_identifier", "destination"},
      {"show_remaining_validations", "sold"}, {"transport_type", "transportType"}, {"validation_type", "validationType"},
      {"ticket_info", "ticketInfo"}, {"colors", "tags"}, {"photo_mandatory", "enabled"}, {"user_photo", "note"},
      {"network_ticket_image", "orderNumber"}, {"background_image", "channel"}, {"signature", "serialNumber"},
      {"ticket_token", "token"}, {"validation_token", "barcode"}, {"is_od", "active"},
      {"attestation_provider", "attestationProvider"}, {"od_paid_trip", "paidTrip"}, {"validation_network_ids", "options"},
      {"network_qrcode_enabled", "refunded"}, {"is_in_use", "used"}, {"ticket_version", "version"},
      {"contract_session_code", "pin"}, {"contract_device_code", "secret"}, {"offline_enabled", "online"},
      {"transfer_enabled", "expired"}, {"validationMaxPassengers", "validityDays"}, {"passengers", "usageCount"}};

  private final RoomDatabase database;
  private final TypeConverters converters = new TypeConverters();
  private final EntityInsertionAdapter<TicketDraft> insertionAdapter;
  private final EntityDeletionOrUpdateAdapter<TicketDraft> updateAdapter;
  private final SharedSQLiteStatement deleteById;
  private final SharedSQLiteStatement deleteAll;

  public TicketDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<TicketDraft>(database) {
      @Override
      public String createQuery() {
        StringBuilder names = new StringBuilder();
        for (String[] column : COLUMNS) names.append(names.length() == 0 ? "" : ",").append('`').append(column[0]).append('`');
        StringBuilder sql = new StringBuilder("INSERT OR REPLACE INTO `ap_ticket` (").append(names).append(") VALUES (");
        StringUtil.appendPlaceholders(sql, COLUMNS.length);
        return sql.append(')').toString();
      }

      @Override
      public void bind(SupportSQLiteStatement statement, TicketDraft entity) {
        bindColumns(statement, entity);
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<TicketDraft>(database) {
      @Override
      public String createQuery() {
        StringBuilder sql = new StringBuilder("UPDATE OR ABORT `ap_ticket` SET ");
        for (int i = 0; i < COLUMNS.length; i++) sql.append(i == 0 ? "" : ",").append('`').append(COLUMNS[i][0]).append("` = ?");
        return sql.append(" WHERE `ticket_id` = ?").toString();
      }

      @Override
      public void bind(SupportSQLiteStatement statement, TicketDraft entity) {
        bindColumns(statement, entity);
        statement.bindString(COLUMNS.length + 1, entity.getTicketId());
      }
    };
    this.deleteById = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM ap_ticket WHERE ticket_id = ?";
      }
    };
    this.deleteAll = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM ap_ticket WHERE is_in_use = 0";
      }
    };
  }

  private void bindColumns(SupportSQLiteStatement s, TicketDraft t) {
    Object[] values = {t.getTicketId(), t.getQuantity(), t.getLabel(), t.getReference(), t.getOriginStop(), t.getRemaining(),
        t.getAmount(), t.getChecked(), converters.productToJson(t.getProduct()), t.getDestination(), t.getSold(),
        t.getTransportType(), t.getValidationType(), converters.ticketInfoToJson(t.getTicketInfo()),
        converters.stringListToJson(t.getTags()), t.getEnabled(), t.getNote(), t.getOrderNumber(), t.getChannel(),
        t.getSerialNumber(), t.getToken(), t.getBarcode(), t.getActive(),
        converters.attestationProviderToJson(t.getAttestationProvider()), converters.odPaidTripToJson(t.getPaidTrip()),
        converters.stringListToJson(t.getOptions()), t.getRefunded(), t.getUsed(), t.getVersion(), t.getPin(),
        t.getSecret(), t.getOnline(), t.getExpired(), t.getValidityDays(), t.getUsageCount()};
    for (int i = 0; i < values.length; i++) {
      Object value = values[i];
      if (value == null) s.bindNull(i + 1);
      else if (value instanceof Boolean) s.bindLong(i + 1, (Boolean) value ? 1 : 0);
      else if (value instanceof Integer) s.bindLong(i + 1, (Integer) value);
      else s.bindString(i + 1, (String) value);
    }
  }

  private Completable inTransaction(Runnable work) {
    return Completable.fromCallable(() -> {
      database.beginTransaction();
      try {
        work.run();
        database.setTransactionSuccessful();
        return null;
      } finally {
        database.endTransaction();
      }
    });
  }

  private Completable execute(SharedSQLiteStatement statement, String argument) {
    return Completable.fromCallable(() -> {
      SupportSQLiteStatement stmt = statement.acquire();
      if (argument != null) stmt.bindString(1, argument);
      database.beginTransaction();
      try {
        stmt.executeUpdateDelete();
        database.setTransactionSuccessful();
        return null;
      } finally {
        database.endTransaction();
        statement.release(stmt);
      }
    });
  }

  @Override
  public Completable insert(TicketDraft ticket) {
    return inTransaction(() -> insertionAdapter.insert(ticket));
  }

  @Override
  public Completable insertAll(List<? extends TicketDraft> tickets) {
    return inTransaction(() -> insertionAdapter.insert(tickets));
  }

  @Override
  public Completable update(TicketDraft ticket) {
    return inTransaction(() -> updateAdapter.handle(ticket));
  }

  @Override
  public Single<List<TicketDraft>> getAll() {
    return query("SELECT * FROM ap_ticket WHERE is_in_use = 0");
  }

  @Override
  public Single<List<TicketDraft>> getInUse() {
    return query("SELECT * FROM ap_ticket WHERE is_in_use = 1");
  }

  @Override
  public Completable deleteById(String ticketId) {
    return execute(deleteById, ticketId);
  }

  @Override
  public Completable deleteAll() {
    return execute(deleteAll, null);
  }

  @Override
  public Completable setSession(List<String> ticketIds, String sessionCode) {
    return Completable.fromCallable(() -> {
      StringBuilder sql = new StringBuilder("UPDATE ap_ticket SET contract_session_code = ? WHERE ticket_id IN (");
      StringUtil.appendPlaceholders(sql, ticketIds.size());
      SupportSQLiteStatement stmt = database.compileStatement(sql.append(')').toString());
      stmt.bindString(1, sessionCode);
      for (int i = 0; i < ticketIds.size(); i++) stmt.bindString(i + 2, ticketIds.get(i));
      database.beginTransaction();
      try {
        stmt.executeUpdateDelete();
        database.setTransactionSuccessful();
        return null;
      } finally {
        database.endTransaction();
        stmt.close();
      }
    });
  }

  private Single<List<TicketDraft>> query(String sql) {
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 0);
    return RxRoom.createSingle(() -> {
      try (Cursor cursor = DBUtil.query(database, statement, false, null)) {
        List<TicketDraft> result = new ArrayList<>(cursor.getCount());
        while (cursor.moveToNext()) result.add(read(cursor));
        return result;
      }
    });
  }

  private TicketDraft read(Cursor c) {
    TicketDraft t = new TicketDraft();
    t.setTicketId(string(c, "ticket_id"));
    t.setQuantity(integer(c, "quantity"));
    t.setLabel(string(c, "network_id"));
    t.setReference(string(c, "user_id"));
    t.setOriginStop(string(c, "item_id"));
    t.setRemaining(integer(c, "remaining_punches"));
    t.setAmount(integer(c, "remaining_connections"));
    t.setChecked(bool(c, "valid_before_start"));
    t.setProduct(converters.productFromJson(string(c, "product")));
    t.setDestination(string(c, "ticket_identifier"));
    t.setSold(bool(c, "show_remaining_validations"));
    t.setTransportType(string(c, "transport_type"));
    t.setValidationType(string(c, "validation_type"));
    t.setTicketInfo(converters.ticketInfoFromJson(string(c, "ticket_info")));
    t.setTags(converters.stringListFromJson(string(c, "colors")));
    t.setEnabled(bool(c, "photo_mandatory"));
    t.setNote(string(c, "user_photo"));
    t.setOrderNumber(string(c, "network_ticket_image"));
    t.setChannel(string(c, "background_image"));
    t.setSerialNumber(string(c, "signature"));
    t.setToken(string(c, "ticket_token"));
    t.setBarcode(string(c, "validation_token"));
    t.setActive(Boolean.TRUE.equals(bool(c, "is_od")));
    t.setAttestationProvider(converters.attestationProviderFromJson(string(c, "attestation_provider")));
    t.setPaidTrip(converters.odPaidTripFromJson(string(c, "od_paid_trip")));
    t.setOptions(converters.stringListFromJson(string(c, "validation_network_ids")));
    t.setRefunded(bool(c, "network_qrcode_enabled"));
    t.setUsed(Boolean.TRUE.equals(bool(c, "is_in_use")));
    t.setVersion(string(c, "ticket_version"));
    t.setPin(string(c, "contract_session_code"));
    t.setSecret(string(c, "contract_device_code"));
    t.setOnline(Boolean.TRUE.equals(bool(c, "offline_enabled")));
    t.setExpired(Boolean.TRUE.equals(bool(c, "transfer_enabled")));
    t.setValidityDays(integer(c, "validationMaxPassengers"));
    t.setUsageCount(integer(c, "passengers"));
    return t;
  }

  private static String string(Cursor c, String column) {
    int index = c.getColumnIndexOrThrow(column);
    return c.isNull(index) ? null : c.getString(index);
  }

  private static Integer integer(Cursor c, String column) {
    int index = c.getColumnIndexOrThrow(column);
    return c.isNull(index) ? null : c.getInt(index);
  }

  private static Boolean bool(Cursor c, String column) {
    int index = c.getColumnIndexOrThrow(column);
    return c.isNull(index) ? null : c.getInt(index) != 0;
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
