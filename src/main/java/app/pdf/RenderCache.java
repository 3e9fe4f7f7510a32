/*
 * Keeps rendered page bitmaps in three groups: pending and ready priority queues guarded by lock,
 * and a visible list guarded by its own monitor. Both queues order by page number, so when
 * trimCache must make room it evicts the lowest-numbered ready pages first, then pending ones.
 * promotePending moves every pending page into ready. reuseTask moves a matching ready page back
 * to pending, so a page already rendered need not be rendered again. A page dropped from the
 * cache, or rejected as a duplicate, has its bitmap recycled.
 */
package app.pdf;

import android.graphics.RectF;

import app.config.CacheLimits;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.PriorityQueue;

import app.model.RenderedPage;

public class RenderCache
{
    public final Object lock = new Object();
    public final TaskComparator comparator = new TaskComparator();

    public final PriorityQueue<RenderedPage> pendingQueue = new PriorityQueue<RenderedPage>
            (CacheLimits.Sizes.CACHE_SIZE, comparator);
    public final PriorityQueue<RenderedPage> readyQueue = new PriorityQueue<RenderedPage>
            (CacheLimits.Sizes.CACHE_SIZE, comparator);

    public final List<RenderedPage> visiblePages = new ArrayList<RenderedPage>();

    public void offerPending(RenderedPage task)
    {
        synchronized (lock)
        {
            trimCache();
            pendingQueue.offer(task);
        }
    }

    public final void trimCache()
    {
        synchronized (lock)
        {
            // Runs before each insert, so afterwards the total is at most CACHE_SIZE minus one and
            // the new page fits. With a limit of 4 and 2 ready plus 2 pending pages, one ready
            // page, the lowest-numbered, is recycled.
            while ((pendingQueue.size() + readyQueue.size()) >= CacheLimits.Sizes.CACHE_SIZE && !readyQueue.isEmpty())
            {
                readyQueue.poll().getBitmap().recycle();
            }
            while ((pendingQueue.size() + readyQueue.size()) >= CacheLimits.Sizes.CACHE_SIZE && !pendingQueue.isEmpty())
            {
                pendingQueue.poll().getBitmap().recycle();
            }
        }
    }

    /**
     * Orders by page number alone, so two pages with the same number rank equal whatever their
     * bounds.
     */
    public class TaskComparator implements Comparator<RenderedPage>
    {
        @Override
        public int compare(RenderedPage o1, RenderedPage o2)
        {
            if (o1.getPage() == o2.getPage())
            {
                return 0;
            }
            return o1.getPage() > o2.getPage() ? 1 : -1;
        }
    }

    public void addVisible(RenderedPage page)
    {
        synchronized (visiblePages)
        {
            // Evicts from the front, the oldest entries, until there is room, even when the new
            // page then proves to be a duplicate.
            while (visiblePages.size() >= CacheLimits.Sizes.VISIBLE_SIZE)
            {
                visiblePages.remove(0).getBitmap().recycle();
            }
            addIfAbsent(visiblePages, page);
        }
    }

    public final void addIfAbsent(Collection<RenderedPage> collection, RenderedPage page)
    {
        boolean found = false;
        for (RenderedPage current : collection)
        {
            if (current.equals(page))
            {
                found = true;
                break;
            }
        }
        if (!found)
        {
            collection.add(page);
        }
        else
        {
            // A duplicate is not kept, so its bitmap is recycled; the caller must not use that
            // bitmap after passing the page in.
            page.getBitmap().recycle();
        }
    }

    public boolean containsPage(int page, RectF bounds)
    {
        RenderedPage temp = new RenderedPage(page, null, bounds, true, 0);
        synchronized (visiblePages)
        {
            for (RenderedPage current : visiblePages)
            {
                if (current.equals(temp))
                {
                    return true;
                }
            }
        }
        return false;
    }

    public List<RenderedPage> getAllTasks()
    {
        List<RenderedPage> tasks;
        synchronized (lock)
        {
            // A copy taken under the lock. Its order follows the queues' iterators, which is not
            // sorted order.
            tasks = new ArrayList<RenderedPage>(readyQueue);
            tasks.addAll(pendingQueue);
        }
        return tasks;
    }

    public List<RenderedPage> getVisibleTasks()
    {
        synchronized (visiblePages)
        {
            // Returns the list itself, not a copy, so later addVisible and clear calls change what
            // the caller holds.
            return visiblePages;
        }
    }

    public void promotePending()
    {
        synchronized (lock)
        {
            // move pending to ready
            readyQueue.addAll(pendingQueue);
            pendingQueue.clear();
        }
    }

    public void clear()
    {
        synchronized (lock)
        {
            for (RenderedPage current : readyQueue)
            {
                current.getBitmap().recycle();
            }
            readyQueue.clear();
            for (RenderedPage current : pendingQueue)
            {
                current.getBitmap().recycle();
            }
            pendingQueue.clear();
        }
        synchronized (visiblePages)
        {
            for (RenderedPage current : visiblePages)
            {
                current.getBitmap().recycle();
            }
            visiblePages.clear();
        }
    }

    public boolean reuseTask(int page, RectF bounds, int rotation)
    {
        RenderedPage temp = new RenderedPage(page, null, bounds, false, 0);
        synchronized (lock)
        {
            RenderedPage found = findInQueue(readyQueue, temp);
            if (found != null)
            {
                // A match in ready moves back to pending with the new rotation. A match already in
                // pending keeps its old rotation. Either case returns true.
                readyQueue.remove(found);
                found.setRotation(rotation);
                pendingQueue.offer(found);
                return true;
            }
            found = findInQueue(pendingQueue, temp);
            return (found != null);
        }
    }

    public static RenderedPage findInQueue(PriorityQueue<RenderedPage> queue,
                                               RenderedPage page)
    {
        for (RenderedPage current : queue)
        {
            if (current.equals(page))
            {
                return current;
            }
        }
        return null;
    }
}
