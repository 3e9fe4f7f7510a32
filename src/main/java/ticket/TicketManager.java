/*
 * Manages stored TorrolixTicket rows with their TicketInfo. getValidTickets filters by user and
 * network, deletes expired tickets as it goes and attaches info to the rest. getNetworkTickets
 * attaches info to every ticket of the session's network. Deleting removes the ticket, then its
 * info row, through the owned TicketInfoManager, which the constructor creates with its own DAO.
 */
package ticket;

import com.j256.ormlite.dao.RuntimeExceptionDao;

import fr.torrolix.grandlac.legacy.model.TorrolixTicket;
import fr.torrolix.grandlac.legacy.model.TicketInfo;

import java.util.ArrayList;
import java.util.List;

import dates.DateHelper;
import logging.Logger;
import app.checkout.flow.SessionFlags;

public class TicketManager extends DatabaseHolder{

    public final TicketInfoManager ticketInfoManager;
    public final RuntimeExceptionDao<TorrolixTicket, Integer> ticketDao;

    public TicketManager(){
        ticketDao = legacyHelper.getTorrolixTicketDao();

        ticketInfoManager = new TicketInfoManager();
    }

    /**
     * delete the ticket and its associated ticketinfo from database
     * @param torrolixTicket to delete
     */
    public void delete(TorrolixTicket torrolixTicket){
        if(torrolixTicket == null)
            return;
        // On va aussi supprimer les infos du ticket
        TicketInfo ticketInfo = ticketInfoManager.getInfo(torrolixTicket.getId_databalse());
        ticketDao.delete(torrolixTicket);
        ticketInfoManager.delete(ticketInfo);
        ticketDao.clearObjectCache();
    }

    /**
     * get the list of the tickets that are still usable
     */
    public ArrayList<TorrolixTicket> getValidTickets(String userId, String networkId){
        // A null user or network id yields null, while an empty table yields an empty list, so
        // callers must handle both.
        if(userId == null || networkId == null){
            return null;
        }

        List<TorrolixTicket> ticketsFound = ticketDao.queryForAll();
        ArrayList<TorrolixTicket> validsInfos = new ArrayList<>();

        if(ticketsFound == null || ticketsFound.size() <= 0 )
            return validsInfos;

        for (int i = 0; i < ticketsFound.size(); i++) {

            TorrolixTicket torrolixTicket = ticketsFound.get(i);

            TicketInfo ticketInfo = ticketInfoManager.getInfo(torrolixTicket.getId_databalse());

            // Tickets without an info row are skipped and stay in the table.
            if(ticketInfo == null)
                continue;

            if (torrolixTicket.getUserId() == null || !torrolixTicket.getUserId().equals(userId)
                    || torrolixTicket.getNetworkId() == null || !torrolixTicket.getNetworkId().equals(networkId))
                continue;

            // Expiry is checked on the info's end date in the ticket's timezone; deleting here
            // does not change the list already read into memory, so the loop index stays valid.
            if (DateHelper.isExpired(ticketInfo.getTicketEndDate(), torrolixTicket.getTimezone())) {
                Logger.log("Ticket " + torrolixTicket.getTicketId() + " will be deleted. More than 24h old.");
                delete(torrolixTicket);
            } else {
                Logger.log("Ticket " + torrolixTicket.getTicketId() + " is still valid.");
                torrolixTicket.setTicketInfo(ticketInfo);
                validsInfos.add(torrolixTicket);
            }
        }
        return validsInfos;
    }

    public List<TorrolixTicket> getNetworkTickets(){
        List<TorrolixTicket> ticketsFound = ticketDao.queryForAll();
        ArrayList<TorrolixTicket> validsInfos = new ArrayList<>();

        if(ticketsFound == null || ticketsFound.size() <= 0 )
            return validsInfos;

        for (int i = 0; i < ticketsFound.size(); i++) {
            TorrolixTicket torrolixTicket = ticketsFound.get(i);
            // Matches the session network id as a string; unlike getValidTickets there is no user
            // filter and no expiry check.
            if(!String.valueOf(SessionFlags.getNetworkId()).equals(torrolixTicket.getNetworkId()))
                continue;

            TicketInfo ticketInfo = ticketInfoManager.getInfo(torrolixTicket.getId_databalse());

            // getInfo may return null, so a ticket can carry null info.
            torrolixTicket.setTicketInfo(ticketInfo);
            validsInfos.add(torrolixTicket);
        }
        return validsInfos;

    }


}
