/*
 * Reads and deletes TicketInfo rows through a DAO taken from the inherited helper, which the
 * superclass initializer sets before this constructor runs.
 */
package ticket;

import com.j256.ormlite.dao.RuntimeExceptionDao;

import fr.torrolix.grandlac.legacy.model.TicketInfo;

import java.util.List;

public class TicketInfoManager extends DatabaseHolder {

    public final RuntimeExceptionDao<TicketInfo, Integer> ticketInfoDao;

    public TicketInfoManager(){
        ticketInfoDao = legacyHelper.getTicketInfoDao();
    }

    public void delete(TicketInfo ticketInfo){
        ticketInfoDao.delete(ticketInfo);
        ticketInfoDao.clearObjectCache();
    }

    public TicketInfo getInfo(int id){
        try {
            List<TicketInfo> listInfo = ticketInfoDao.queryForEq("torrolixTickets_id", id);
            String fleetId = null;
            for (TicketInfo info : listInfo) {
                if(info.getFleetId() != null && !info.getFleetId().isEmpty()){
                    fleetId = info.getFleetId();
                }
            }
            // The last row found is used, but with the last non-empty fleet id from any row, e.g.
            // fleet ids A, empty, null give row three with A; no rows makes get(-1) throw,
            // returning null.
            TicketInfo ticketInfo = listInfo.get(listInfo.size() - 1);
            ticketInfo.setFleetId(fleetId);
            return ticketInfo;
        } catch (Exception e) {
            return null;
        }
    }
}
