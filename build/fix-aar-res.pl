#!/usr/bin/perl
# Rewrites the aapt2-only syntax of unpacked AAR resources so that Debian's aapt (v1) links them.
# Usage: fix-aar-res.pl <res dir>...   (edits the files in place)
use strict; use warnings; use File::Find;
for my $dir (@ARGV) {
    next unless -d $dir;
    my (%macro, @files);
    find(sub { push @files, $File::Find::name if /\.xml$/ }, $dir);
    for my $f (@files) {                       # collect <macro name="x">value</macro>
        open my $in, '<', $f or next; local $/; my $s = <$in>; close $in;
        while ($s =~ /<macro\s+name="([^"]+)"\s*>(.*?)<\/macro>/gs) { $macro{$1} = $2; }
    }
    for my $f (@files) {
        open my $in, '<', $f or next; local $/; my $s = <$in>; close $in;
        my $o = $s;
        $s =~ s/<id\s+name="([^"]+)"\s*\/>/<item type="id" name="$1"\/>/g;
        $s =~ s/(<attr\s+)format="[^"]*"\s+(name="android:[^"]+")/$1$2/g;
        $s =~ s/(<attr\s+name="android:[^"]+")\s+format="[^"]*"/$1/g;
        $s =~ s/<macro\s+name="[^"]+"\s*>.*?<\/macro>\s*//gs;
        $s =~ s/\@macro\/([A-Za-z0-9_.]+)/exists $macro{$1} ? $macro{$1} : "\@macro\/$1"/ge;
        $s =~ s/<dimen\s+name="([^"]+)"\s*>([^<]*%)<\/dimen>/<item type="dimen" name="$1" format="fraction">$2<\/item>/g;
        $s =~ s/"\@id\//"\@+id\//g if $f !~ m{/values[^/]*/};
        if ($s ne $o) { open my $out, '>', $f or die "$f: $!"; print $out $s; close $out; }
    }
}
