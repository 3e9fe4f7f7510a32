/*
 * Room implementation of the basket DAO (BasketRepository) over the shop_item table: each row is
 * a BasketEntity, its shop item kept as JSON by ShopItemSerializer.
 */
package basket2;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Single;

public final class BasketDao_Impl implements BasketRepository {
  private final RoomDatabase database;
  private final ShopItemSerializer serializer = new ShopItemSerializer();
  private final EntityInsertionAdapter<BasketEntity> insertionAdapter;
  private final EntityDeletionOrUpdateAdapter<BasketEntity> updateAdapter;
  private final SharedSQLiteStatement deleteById;
  private final SharedSQLiteStatement clear;

  public BasketDao_Impl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<BasketEntity>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `shop_item` (`key_id`,`quantity`,`shop_item`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, BasketEntity entity) {
        bindRow(statement, entity);
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<BasketEntity>(database) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `shop_item` SET `key_id` = ?,`quantity` = ?,`shop_item` = ? WHERE `key_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, BasketEntity entity) {
        bindRow(statement, entity);
        statement.bindString(4, entity.getShopItemUniqueId());
      }
    };
    this.deleteById = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM shop_item WHERE key_id = ?";
      }
    };
    this.clear = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM shop_item";
      }
    };
  }

  private void bindRow(SupportSQLiteStatement statement, BasketEntity entity) {
    statement.bindString(1, entity.getShopItemUniqueId());
    statement.bindLong(2, entity.getQuantity());
    final String json = serializer.toJson(entity.getShopItem());
    if (json == null) statement.bindNull(3);
    else statement.bindString(3, json);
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

  private Completable execute(SharedSQLiteStatement statement, String key) {
    return Completable.fromCallable(() -> {
      final SupportSQLiteStatement stmt = statement.acquire();
      if (key != null) stmt.bindString(1, key);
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
  public Single<List<BasketEntity>> getAll() {
    return query(RoomSQLiteQuery.acquire("SELECT * FROM shop_item", 0));
  }

  @Override
  public Completable insert(BasketEntity basketItem) {
    return inTransaction(() -> insertionAdapter.insert(basketItem));
  }

  @Override
  public Completable update(BasketEntity basketItem) {
    return inTransaction(() -> updateAdapter.handle(basketItem));
  }

  @Override
  public Completable deleteById(String keyid) {
    return execute(deleteById, keyid);
  }

  @Override
  public Completable clearBasket() {
    return execute(clear, null);
  }

  @Override
  public Single<List<BasketEntity>> observeItemsById(String itemId) {
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM shop_item WHERE key_id = ?", 1);
    statement.bindString(1, itemId);
    return query(statement);
  }

  private Single<List<BasketEntity>> query(RoomSQLiteQuery statement) {
    return RxRoom.createSingle(() -> {
      try (Cursor cursor = DBUtil.query(database, statement, false, null)) {
        final int key = cursor.getColumnIndexOrThrow("key_id");
        final int quantity = cursor.getColumnIndexOrThrow("quantity");
        final int shopItem = cursor.getColumnIndexOrThrow("shop_item");
        final List<BasketEntity> result = new ArrayList<>(cursor.getCount());
        while (cursor.moveToNext()) {
          final BasketEntity entity = new BasketEntity();
          entity.setShopItemUniqueId(cursor.getString(key));
          entity.setQuantity(cursor.getInt(quantity));
          entity.setShopItem(serializer.fromJson(cursor.isNull(shopItem) ? null : cursor.getString(shopItem)));
          result.add(entity);
        }
        return result;
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
